package de.quanerio.poll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** One poll from its start to its end, in order: alice is op, bob an ordinary player. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PollTest {

    /**
     * Printed whenever /poll has no arguments or its minute count is not a number.
     */
    private static final String USAGE = "/poll <minutes> <question...> | or /poll result";
    private static final String NOT_RUNNING = "There is no poll at the moment.";

    @BeforeAll
    static void start() throws Exception {
        // With no config given, the plug-in writes its default files. Only alice is made op, so
        // bob is refused below.
        TestServer.start(null);
        TestServer.type("op alice");
    }

    @Test
    @Order(1)
    void refusalsWithoutAPoll() {
        // /yes without a running poll is answered, not refused for permissions, so an ordinary
        // player may use it.
        assertTrue(TestServer.type("bob /yes").contains("[bob] §6§lPoll §8» §7 §c" + NOT_RUNNING));
        assertEquals("[bob] §cNo permissions\n", TestServer.type("bob /poll 1 Pizza?"));
        assertTrue(TestServer.type("alice /poll").contains(USAGE));
        // A minute count that is not a number gives the usage rather than starting a poll.
        assertTrue(TestServer.type("alice /poll soon Pizza?").contains(USAGE));
        assertTrue(TestServer.type("alice /poll result").contains(NOT_RUNNING));
    }

    @Test
    @Order(2)
    void startTellsEveryPlayerTheQuestionAndIsLogged() throws Exception {
        // Colour codes are stripped so these checks do not depend on formatting.
        String started = ChatColor.stripColor(TestServer.type("alice /poll 1 Pizza tonight?"));

        for (String player : new String[]{"alice", "bob"}) {
            assertTrue(started.contains("[" + player + "] Pizza tonight?"), started);
            assertTrue(started.contains("[" + player + "] Time: 1m"), started);
            assertTrue(started.contains("[" + player + "] Vote with /Yes or /No!"), started);
        }
        assertTrue(TestServer.log().contains("New poll created by alice"));
        // Only one poll runs at a time, so a second start is refused while this one lasts.
        assertTrue(TestServer.type("alice /poll 2 Pasta?").contains("There is already a poll going on right now."));
    }

    @Test
    @Order(3)
    void votesAreCountedOnceAndRewardTheVoterWithItsPermission() {
        String alice = TestServer.type("alice /yes");
        assertTrue(alice.contains("You voted for yes."), alice);
        // The demo reward goes only to a voter holding its permission. Bob is not op, so his
        // inventory is never printed.
        assertTrue(alice.contains("[alice] Inventory: [1 x DIAMOND \"§c§lPoll Vote reward demo\" [, §eCool demo Item,"), alice);

        // /nein is an alias of /no, as StartupTest checks.
        String bob = TestServer.type("bob /nein");
        assertTrue(bob.contains("You voted for no."), bob);
        assertFalse(bob.contains("Inventory"), bob);

        // A second vote is refused even when it is for the other answer.
        assertTrue(TestServer.type("bob /yes").contains("You cannot vote more than once for a poll."));
    }

    @Test
    @Order(4)
    void resultShowsTheCurrentCounts() {
        String result = TestServer.type("alice /poll result");

        assertTrue(result.contains("[alice] §6Current result:\n[alice] §aYes: §71 Votes\n[alice] §cNo: §71 Votes\n"), result);
        // No untranslated & colour code may remain in the output.
        assertFalse(result.contains("&"), result);
    }

    @Test
    @Order(5)
    void theEndEvaluatesForEveryPlayerAndAllowsANewPoll() {
        // A 1-minute poll ends after 60 * 20 = 1200 ticks, so nothing is printed up to tick 1199
        // and the result comes on tick 1200.
        assertEquals("", TestServer.ticks(60 * 20 - 1));
        String end = TestServer.ticks(1);

        for (String player : new String[]{"alice", "bob"}) {
            assertTrue(end.contains("[" + player + "] §aYes: §71 Votes\n[" + player + "] §cNo: §71 Votes"), end);
            assertTrue(end.contains("[" + player + "] §3The poll ended in a draw."), end);
        }
        // After the end the poll is gone, so a new one may start.
        assertTrue(TestServer.type("alice /poll result").contains(NOT_RUNNING));

        // The console may start a poll too. One yes against no noes gives a majority after another
        // 1200 ticks.
        TestServer.type("console /poll 1 Pasta tomorrow?");
        TestServer.type("bob /yes");
        assertTrue(TestServer.ticks(60 * 20).contains("[bob] §3The majority voted for yes."));
    }
}
