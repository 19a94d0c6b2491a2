/*
 * Builds one chat message for a player or command sender through chainable calls that each rewrite
 * the single message field and return this. LanguagePath constructors load localized text and swap
 * :prefix: for the configured prefix, while String constructors keep the text as given; send
 * delivers the result.
 */
package de.quanerio.poll.utils.messages;

import de.quanerio.poll.PollPlugin;
import de.quanerio.poll.utils.language.LanguagePath;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Msg {

    private String message;
    private Player pl;
    private final CommandSender sender;

    public Msg(final Player p, final String text) {
        this.message = text;
        this.pl = p;
        this.sender = p;
    }

    public Msg(final Player p, LanguagePath languagePath) {
        this.message = languagePath.getText();
        // The prefix is inserted after the language text's colour codes were translated, so '&'
        // codes inside the prefix stay raw unless translateAlternateColorCodes is chained.
        this.message = this.message.replace(":prefix:", getPrefix());
        this.pl = p;
        this.sender = p;
    }

    public Msg(CommandSender sender, String text) {
        this.message = text;
        this.sender = sender;
    }

    public Msg(CommandSender sender, LanguagePath languagePath) {
        this.message = languagePath.getText();
        this.message = this.message.replace(":prefix:", getPrefix());
        this.sender = sender;
    }

    protected String getPrefix() {
        return PollPlugin.getFileConfig().getOrElse("settings.prefix", "");
    }

    public Msg replace(String before, String after) {
        message = message.replace(before, after);
        return this;
    }

    public Msg translateAlternateColorCodes() {
        message = ChatColor.translateAlternateColorCodes('&', message);
        return this;
    }

    public Msg centerText() {
        int max = 80;
        // Pads by half of 80 minus 1.4 per visible character: a 20-character text gets
        // round((80-28)/2) = 26 spaces; past 57 characters the count turns negative and
        // StringUtils.repeat adds nothing.
        int leer = (int)Math.round((max-1.4*ChatColor.stripColor(message).length())/2);
        message = StringUtils.repeat(" ", leer) + message;
        return this;
    }

    public Msg addSound(Sound sound, int volume, int pitch) {
        // Plays at the player passed to one of the Player constructors.
        pl.playSound(pl.getLocation(), sound, volume, pitch);
        return this;
    }

    public Msg send() {
        // An empty text, such as a language entry set to '', sends nothing.
        if(!message.equals("")) {
            sender.sendMessage(message);
        }
        return this;
    }


}
