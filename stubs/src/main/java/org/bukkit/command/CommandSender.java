// Stand-in for the Paper API: whoever runs a command; messages come through Adventure's Audience.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;

public interface CommandSender extends Audience {
}
