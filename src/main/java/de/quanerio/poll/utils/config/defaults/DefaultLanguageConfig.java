/*
 * Writes the default English message texts to the language file. Poll and vote errors and
 * confirmations are single lines, while a poll's start, current result and end are multi-line
 * blocks. The version key is overwritten on each call and all other keys are only added if absent,
 * so edited texts survive. Each block is stored as a list of strings, one chat line per element,
 * and blank strings give empty lines.
 */
package de.quanerio.poll.utils.config.defaults;

import com.electronwill.nightconfig.core.file.FileConfig;

import de.quanerio.poll.PollPlugin;
import de.quanerio.poll.utils.config.defaults.interfaces.JensDefaultConfig;

import java.util.ArrayList;

public class DefaultLanguageConfig implements JensDefaultConfig {
    @Override
    public void generateDefaultValues() {
        FileConfig languageFile = PollPlugin.getLanguageFileConfig();

        languageFile.set("version", PollPlugin.getLastConfigVersion());

        /*
         * Poll and vote commands
         */
        languageFile.add("commands.poll.no_permissions", ":prefix: &cYou have no permission to start a poll.");
        // Texts begin with the :prefix: token and use & followed by a code character for colors.
        languageFile.add("commands.poll.general.not_running", ":prefix: &cThere is no poll at the moment.");
        languageFile.add("commands.poll.general.already_running", ":prefix: &cThere is already a poll going on right now.");

        languageFile.add("commands.vote.no", ":prefix: &7You voted for no.");
        languageFile.add("commands.vote.yes", ":prefix: &7You voted for yes.");
        languageFile.add("commands.vote.already_voted", ":prefix: &cYou cannot vote more than once for a poll.");

        /*
         * Normal Poll
         */

        /*
         * On end
         */
        ArrayList<String> overNormal = new ArrayList<>();
        overNormal.add("&8&m[]--------------------------------[]");
        overNormal.add("");
        overNormal.add("&3The poll is over.");
        overNormal.add("&3Evaluation:");
        overNormal.add("");
        overNormal.add("&aYes: &7:votes_yes: Votes");
        overNormal.add("&cNo: &7:votes_no: Votes");
        overNormal.add("");
        // The %RESULT_TEXT% line stands alone in the block. The three result_text entries below
        // hold the draw, no and yes sentences, named after each outcome.
        overNormal.add("%RESULT_TEXT%");
        overNormal.add("");
        overNormal.add("&8&m[]--------------------------------[]");
        languageFile.add("commands.poll.normal.end.text", overNormal);

        languageFile.add("commands.poll.normal.end.result_text.draw", "&3The poll ended in a draw.");
        languageFile.add("commands.poll.normal.end.result_text.no", "&3The majority voted for no.");
        languageFile.add("commands.poll.normal.end.result_text.yes", "&3The majority voted for yes.");

        // The current-result block repeats the end block's vote lines but has no result sentence.
        ArrayList<String> resultNormal = new ArrayList<>();
        resultNormal.add("&8&m[]--------------------------------[]");
        resultNormal.add("");
        resultNormal.add("&6Current result:");
        resultNormal.add("&aYes: &7:votes_yes: Votes");
        resultNormal.add("&cNo: &7:votes_no: Votes");
        resultNormal.add("");
        resultNormal.add("&8&m[]--------------------------------[]");
        languageFile.add("commands.poll.normal.result.text", resultNormal);

        /*
         * On start
         */

        ArrayList<String> startNormal = new ArrayList<>();
        startNormal.add("&8&m[]--------------------------------[]");
        startNormal.add("");
        startNormal.add("&6A poll has started vote now:");
        // The colon-wrapped tokens here name the remaining time and the question.
        startNormal.add("&6Time: :time_left:");
        startNormal.add("");
        startNormal.add("&3&lQuestion");
        startNormal.add("&e:question:");
        startNormal.add("");
        // Yes and no appear as the %COMPONENT_YES% and %COMPONENT_NO% tokens. Their color, label
        // and hover text are set separately below.
        startNormal.add("&3Vote &3with %COMPONENT_YES% &3or %COMPONENT_NO% &3!");
        startNormal.add("");
        startNormal.add("&8&m[]--------------------------------[]");
        languageFile.add("commands.poll.normal.start.text", startNormal);

        // Each component entry splits into color, visible text and hover text, with the color
        // given as its own & code.
        languageFile.add("commands.poll.normal.start.component.yes.color", "&a");
        languageFile.add("commands.poll.normal.start.component.yes.text", "/Yes");
        languageFile.add("commands.poll.normal.start.component.yes.hover.text", "&eClick here to vote for yes!");

        languageFile.add("commands.poll.normal.start.component.no.color", "&c");
        languageFile.add("commands.poll.normal.start.component.no.text", "/No");
        languageFile.add("commands.poll.normal.start.component.no.hover.text", "&eClick here to vote for no!");
    }
}
