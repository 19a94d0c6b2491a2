// Stand-in for the Bukkit API: sounds a player can be played.
package org.bukkit;

/**
 * Only two of Bukkit's many sounds.
 */
public enum Sound {
    BLOCK_NOTE_BLOCK_PLING,
    ENTITY_PLAYER_LEVELUP
}
