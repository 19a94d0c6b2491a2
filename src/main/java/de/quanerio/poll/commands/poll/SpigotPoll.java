/*
 * Holds one yes/no poll: its question, its duration, who voted what, and a count per answer. start
 * broadcasts a clickable announcement to online players and schedules a task that, once the
 * duration has passed, broadcasts the tally and calls stop. stop clears the running flag, cancels
 * the task and empties both maps. The answer counters must exist before votes arrive, because
 * addPlayerVoter and the end task read them without a default. stop needs start to have run first,
 * since it dereferences the scheduled task.
 */
package de.quanerio.poll.commands.poll;

import de.quanerio.poll.PollPlugin;
import de.quanerio.poll.commands.poll.enums.SpigotPollType;
import de.quanerio.poll.utils.language.LanguagePath;

import java.util.ArrayList;
import java.util.HashMap;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;
import org.jetbrains.annotations.NotNull;

public class SpigotPoll {

    private final String question;
    private final SpigotPollType pollType;
    private boolean isRunning;
    /**
     * Maps each voter to the answer key they chose; there is one entry per player, so a repeated
     * put overwrites the earlier choice.
     */
    private HashMap<Player, String> playerVoterList;
    /**
     * Vote count per answer key, kept in step with playerVoterList by addPlayerVoter and
     * removePlayerVoter.
     */
    private HashMap<String, Integer> answersList;
    private int seconds;
    private Player author;
    private BukkitTask bukkitTask;

    public SpigotPoll(@NotNull String question, @NotNull SpigotPollType pollType) {
        this.isRunning = false;
        this.playerVoterList = new HashMap<>();
        this.answersList = new HashMap<>();
        this.seconds = 0;

        this.question = question;
        this.pollType = pollType;
    }

    /**
     * The duration argument is in minutes and is stored as seconds, so 3 becomes 180.
     */
    public SpigotPoll(@NotNull String question, @NotNull SpigotPollType pollType, int minutes) {
        this.isRunning = false;
        this.playerVoterList = new HashMap<>();
        this.answersList = new HashMap<>();
        this.seconds = 0;

        this.question = question;
        this.pollType = pollType;
        this.seconds = minutes * 60;
    }

    /**
     * Yields -1 rather than null for an answer key that has no counter.
     */
    private Integer getVotesByAnswer(String answer) {
        return getAnswersList().getOrDefault(answer, -1);
    }

    public void start() {
        PollPlugin.getLoggerContext().getLogger(PollPlugin.class).info("New poll created by " + (getAuthor() != null ? getAuthor().getName() : "Null"));
        this.isRunning = true;

        final String YES = "yes";
        final String NO = "no";

        final String compYes = "%COMPONENT_YES%";
        final String compNo = "%COMPONENT_NO%";

        final TextComponent startMessage = new TextComponent();

        // Each configured line has its placeholders filled and its & colour codes translated, then
        // is appended to one shared component, so the whole announcement goes out as a single
        // message.
        for (String text : LanguagePath.COMMANDS_POLL_NORMAL_START_TEXT.getLanguageArrayText()) {
            text = text.replace(":question:", this.question);
            text = text.replace(":time_left:", getTimeString(this.seconds));
            text = ChatColor.translateAlternateColorCodes('&', text);


            startMessage.setText("");
            // Lines carrying a button placeholder are rebuilt word by word. A word containing the
            // placeholder becomes the clickable button, and any other word is appended with its
            // space restored. Text that shares a word with the placeholder is dropped along with
            // it, so "(%COMPONENT_YES%)" becomes just the button.
            if(text.contains(compYes) || text.contains(compNo)) {
                final String[] splitted = text.split(" ");

                //yes
                final TextComponent yes = new TextComponent();
                yes.setText(LanguagePath.COMMANDS_POLL_NORMAL_START_COMPONENT_YES_COLOR.getText() + LanguagePath.COMMANDS_POLL_NORMAL_START_COMPONENT_YES_TEXT.getText() + " ");

                // Clicking runs the /yes command for the player, and hovering shows the configured
                // hint text.
                yes.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + YES));
                yes.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(LanguagePath.COMMANDS_POLL_NORMAL_START_COMPONENT_YES_HOVER_TEXT.getText()).create()));

                //no
                final TextComponent no = new TextComponent();
                no.setText(LanguagePath.COMMANDS_POLL_NORMAL_START_COMPONENT_NO_COLOR.getText() + LanguagePath.COMMANDS_POLL_NORMAL_START_COMPONENT_NO_TEXT.getText());

                no.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/" + NO));
                no.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(LanguagePath.COMMANDS_POLL_NORMAL_START_COMPONENT_NO_HOVER_TEXT.getText()).create()));


                for (String s : splitted) {
                    if(s.contains(compYes)) {
                        startMessage.addExtra(yes);
                    } else if (s.contains(compNo)) {
                        startMessage.addExtra(no);
                    } else {
                        startMessage.addExtra(s + " ");
                    }
                }
                startMessage.addExtra("\n");
            } else {
                startMessage.addExtra(text + "\n");
            }
        }

        // Only players online at this moment see the announcement; players who join later get
        // nothing.
        for (Player p : Bukkit.getOnlinePlayers()) {
            p.spigot().sendMessage(startMessage);
        }

        // The delay is in ticks at 20 per second, so a 2-minute poll (120 seconds) ends after 2400
        // ticks.
        this.bukkitTask = Bukkit.getScheduler().runTaskLater(PollPlugin.getInstance(), () -> {

            final int yesVotes = this.getAnswersList().get(YES);
            final int noVotes = this.getAnswersList().get(NO);
            // 0 means a draw, 1 means yes wins and 2 means no wins; for example, 3 yes against 1
            // no gives 1, and 2 against 2 gives 0.
            final int result = yesVotes == noVotes ? 0 : yesVotes > noVotes ? 1 : 2;
            StringBuilder endMessage = new StringBuilder();

            for (String endText : LanguagePath.COMMANDS_POLL_NORMAL_END_TEXT.getLanguageArrayText()) {
                endText = ChatColor.translateAlternateColorCodes('&', endText);

                switch (result) {
                    case 0 -> endText = endText.replace("%RESULT_TEXT%", LanguagePath.COMMANDS_POLL_NORMAL_END_RESULT_TEXT_DRAW.getText());
                    case 1 -> endText = endText.replace("%RESULT_TEXT%", LanguagePath.COMMANDS_POLL_NORMAL_END_RESULT_TEXT_YES.getText());
                    case 2 -> endText = endText.replace("%RESULT_TEXT%", LanguagePath.COMMANDS_POLL_NORMAL_END_RESULT_TEXT_NO.getText());
                }
                endText = endText.replace(":votes_yes:", "" + yesVotes);
                endText = endText.replace(":votes_no:", "" + noVotes);

                endMessage.append(endText).append("\n");
            }

            Bukkit.broadcastMessage(endMessage.toString());
            // The tally is read before this call because stop clears the counters.
            this.stop(false);

        }, (20L * seconds));
    }

    public SpigotPoll stop(boolean forceWithResult) {
        this.isRunning = false;
        this.seconds = 0;

        // This requires start to have run, because bukkitTask is only assigned there.
        if(!this.bukkitTask.isCancelled()) this.bukkitTask.cancel();

        // Both maps are emptied, so results cannot be read after stopping, and the same object
        // holds no counters if it is reused.
        this.getAnswersList().clear();
        this.getPlayerVoterList().clear();

        return this;
    }

    /**
     * Records the choice and adds one to that answer's counter, which must already exist because a
     * missing key unboxes null. Callers must check playerHasVoted first: a repeated call replaces
     * the stored answer but still adds to the new counter.
     */
    public SpigotPoll addPlayerVoter(@NotNull Player voter, @NotNull String answer) {
        this.getPlayerVoterList().put(voter, answer);

        final Integer currentVotes = this.getAnswersList().get(answer);
        this.getAnswersList().put(answer, currentVotes + 1);

        return this;
    }

    /**
     * Removes the voter's choice and lowers its counter, never below zero; a player who has not
     * voted leaves everything unchanged.
     */
    public SpigotPoll removePlayerVoter(@NotNull Player voter) {
        if(!this.getPlayerVoterList().containsKey(voter)) return this;
        String answer = this.getPlayerVoterList().get(voter);

        this.getPlayerVoterList().remove(voter);

        final Integer currentVotes = this.getAnswersList().get(answer);
        if(currentVotes == 0) return this;

        this.getAnswersList().put(answer, currentVotes - 1);

        return this;
    }

    /**
     * The reward items, and the permission needed for each, come from the plugin rather than from
     * this poll.
     */
    public HashMap<ItemStack, String> getPollRewardItemStacks() {
        return PollPlugin.getPollItemStackRewards();
    }

    public boolean playerHasVoted(Player voter) {
        return this.getPlayerVoterList().containsKey(voter);
    }

    /**
     * Splits the seconds into days, hours, minutes and seconds, skipping zero parts and trimming
     * the final space: 3725 gives "1h 2m 5s", 90000 gives "1d 1h", and 0 gives "Permanent".
     */
    private String getTimeString(int seconds) {
        int t = seconds;
        String Zeit = "";

        if (t != 0) {
            if (t >= 86400) {
                int d = t / 86400;
                t -= d * 86400;
                Zeit += d + "d ";
            } else {
                Zeit += "";
            }
            if (t >= 3600) {
                int h = t / 3600;
                t -= h * 3600;
                Zeit += h + "h ";
            } else {
                Zeit += "";
            }
            if (t >= 60) {
                int m = t / 60;
                t -= m * 60;
                Zeit += m + "m ";
            } else {
                Zeit += "";
            }
            if (t != 0) {
                Zeit += t + "s ";
            } else {
                Zeit += "";
            }
        } else {
            Zeit += "Permanent ";
        }
        return Zeit.substring(0, Zeit.length() - 1);
    }

    private ArrayList<String> getPlayerVoterExport() {
        return null;
    }

    public String getQuestion() {
        return question;
    }

    public SpigotPollType getPollType() {
        return pollType;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public HashMap<Player, String> getPlayerVoterList() {
        return playerVoterList;
    }

    public void setPlayerVoterList(HashMap<Player, String> playerVoterList) {
        this.playerVoterList = playerVoterList;
    }

    public HashMap<String, Integer> getAnswersList() {
        return answersList;
    }

    public void setAnswersList(HashMap<String, Integer> answersList) {
        this.answersList = answersList;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setAuthor(Player author) {
        this.author = author;
    }

    public Player getAuthor() {
        return author;
    }

    public BukkitTask getBukkitTask() {
        return bukkitTask;
    }
}
