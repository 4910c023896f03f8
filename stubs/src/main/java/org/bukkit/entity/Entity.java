// Stand-in for the Paper API: an entity with a box, location, velocity and fire ticks; changes are printed.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private final World world;
    private final String name;
    private final double width, height;
    private final UUID uniqueId = UUID.randomUUID();
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private int fireTicks;

    /** Joins the world under the name kind#index; the box stands on the feet. */
    public Entity(World world, Location location, String kind, double width, double height) {
        this.world = world;
        this.location = location.clone();
        this.name = kind + "#" + world.getEntities().size();
        this.width = width;
        this.height = height;
        world.getEntities().add(this);
    }

    public World getWorld() { return world; }
    public UUID getUniqueId() { return uniqueId; }
    public double getHeight() { return height; }
    public Location getLocation() { return location.clone(); }
    public Vector getVelocity() { return velocity.clone(); }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
        print("velocity " + velocity);
    }

    public void setRotation(float yaw, float pitch) {
        location.setYaw(yaw);
        location.setPitch(pitch);
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        print("teleported to " + location);
        return true;
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
        print("fire ticks " + ticks);
    }

    /** The others whose box meets this one's box grown by x, y and z on each side. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> found = new ArrayList<>(world.getNearbyEntities(location.clone().add(0, height / 2, 0),
                width / 2 + x, height / 2 + y, width / 2 + z));
        found.remove(this);
        return found;
    }

    /** Stand-in machinery: whether this box meets the box of half-sizes x, y and z around center. */
    public boolean meets(Location center, double x, double y, double z) {
        return Math.abs(location.getX() - center.getX()) <= width / 2 + x
                && Math.abs(location.getY() + height / 2 - center.getY()) <= height / 2 + y
                && Math.abs(location.getZ() - center.getZ()) <= width / 2 + z;
    }

    /** Stand-in machinery: the line that the host's "entities" prints. */
    public String describe() { return name + " at " + location + ", velocity " + velocity + ", fire ticks " + fireTicks; }

    protected void print(String change) { System.out.println(name + " " + change); }

    @Override
    public String toString() { return name; }
}
