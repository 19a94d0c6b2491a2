// Stand-in for the Bukkit API: a few of the item materials.
package org.bukkit;

/**
 * Only five of Bukkit's many materials.
 */
public enum Material {
    DIAMOND,
    EMERALD,
    GOLD_INGOT,
    IRON_INGOT,
    STONE
}
