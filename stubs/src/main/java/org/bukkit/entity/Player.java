// Stand-in for the Paper API: the player; chat and action-bar messages are printed as plain text.
package org.bukkit.entity;

import static net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer.plainText;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {

    public Player(World world, Location location) { super(world, location, "Player"); }

    @Override
    public void sendMessage(Component message) { print("message: " + plainText().serialize(message)); }

    @Override
    public void sendActionBar(Component message) { print("action bar: " + plainText().serialize(message)); }
}
