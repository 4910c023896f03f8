// Stand-in for the Paper API: a mutable 3D vector.
package org.bukkit.util;

import java.util.Locale;

import org.bukkit.Location;
import org.bukkit.World;

public class Vector {
    private double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }

    public Vector normalize() { return multiply(1 / Math.sqrt(x * x + y * y + z * z)); }

    public Location toLocation(World world) { return new Location(world, x, y, z, 0, 0); }

    @Override
    public Vector clone() { return new Vector(x, y, z); }

    /**
     * Prints rounded to two places in parentheses, unlike Bukkit's x,y,z form.
     */
    @Override
    public String toString() { return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", x + 0.0, y + 0.0, z + 0.0); }
}
