// Stand-in for the Bukkit API: the base of commands that are registered in code.
package org.bukkit.command.defaults;

import org.bukkit.command.Command;

public abstract class BukkitCommand extends Command {

    protected BukkitCommand(String name) {
        super(name);
    }
}
