// Stand-in for the Bukkit API: a place in a world; the stand-in server has no world.
package org.bukkit;

/**
 * Empty; Bukkit's Location holds a world and coordinates.
 */
public class Location {
}
