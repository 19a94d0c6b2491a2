// Stand-in for the Bukkit API: an online player; it prints what it is sent as "[NAME] text".
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Spigot spigot = new Spigot();
    private boolean op;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public boolean hasPermission(String name) {
        // This stub grants every permission only to ops and ignores the name, unlike Bukkit, which
        // also checks assigned permissions and each permission's default.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        for (String line : message.split("\n")) {
            System.out.println("[" + name + "] " + line);
        }
    }

    public Spigot spigot() {
        return spigot;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void updateInventory() {
        sendMessage("Inventory: " + inventory);
    }

    public Location getLocation() {
        return new Location();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("Sound: " + sound);
    }

    public class Spigot {

        public void sendMessage(BaseComponent component) {
            Player.this.sendMessage(component.toLegacyText());
        }
    }
}
