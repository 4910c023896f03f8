// Stand-in for the Paper API: a command that a sender runs.
package org.bukkit.command;

public abstract class Command {
}
