/*
 * Gives each character of a text its own hex chat color, with the hue stepping evenly from a start
 * to an end value at full saturation and brightness, so the text shows as a gradient.
 */
package de.quanerio.poll.utils.colors;

import java.awt.Color;

import net.md_5.bungee.api.ChatColor;

public class ColorManager {

    // Hue ranges: the plugin name from red to orange, the section titles from cyan to blue
    public static String generateHsbStartupNameColor(String text) {
        return generateHsbColor(text, 0.0F, 0.12F);
    }

    public static String generateHsbStartupColor(String text) {
        return generateHsbColor(text, 0.5F, 0.65F);
    }

    private static String generateHsbColor(String text, float startHue, float endHue) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // The divisor is at least 1, so a one-character text gets the start hue. For example,
            // "abc" over 0.5 to 0.65 gives the hues 0.5, 0.575 and 0.65.
            float hue = startHue + (endHue - startHue) * i / Math.max(1, text.length() - 1);
            builder.append(ChatColor.of(Color.getHSBColor(hue, 1.0F, 1.0F))).append(text.charAt(i));
        }
        return builder.toString();
    }
}
