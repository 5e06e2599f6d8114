/*
 * Sends /noobkit give through console cmd lines with a Vault provider present, then checks both
 * the notices and the receiver's inventory: one successful give, a kit with bad lines, and each
 * refusal, after which nothing has been added.
 */
package me.kenneth.starterkit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** /noobkit give, run against this part's Main (with Vault, which 002 needs). */
public class NoobkitCommandTest {
    /**
     * The coloured prefix that comes before each of the plug-in's notices.
     */
    static final String TAG = "§4[§6Noobkit§4]: §a";
    /**
     * Shared kit config: Empty has no items, and Mixed has six lines, of which only 1,2 and 7, 8
     * yield items.
     */
    static final String KITS = "  Kits:\n    Empty: []\n    Mixed:\n    - 1,2\n    - bad\n    - 3,x\n    - 4,5,6\n    - 7, 8\n";

    @Test
    public void giveAddsTheKitToTheOtherPlayerAndSendsBothNotices() throws Exception {
        Run run = new Run(true, null);
        // tp brings Bob online, because the server adds each player on first mention; the default
        // config keeps the starter kit off, so Bob's inventory holds only the kit he was sent.
        run.run("perm Alice NoobKit.give", "tp Bob world");
        assertEquals("[Alice] " + TAG + "You sent Bob a kit named Random!\n"
                + "[Bob] " + TAG + "You have recieved a kit from Alice!\n"
                + "Bob: [1x64]\n", run.run("cmd Alice noobkit give Bob Random", "inv Bob"));
        // Mixed case still works because the server lower-cases the command name, and the words
        // after the kit name replace Bob's notice, each followed by a space.
        assertEquals("[Alice] " + TAG + "You sent Bob a kit named Default!\n"
                + "[Bob] " + TAG + "enjoy this \n", run.run("cmd Alice NoobKit give Bob Default enjoy this"));
    }

    @Test
    public void giveSkipsInvalidItemLines() throws Exception {
        Run run = new Run(true, "Plugin:\n" + KITS);
        run.run("perm Alice NoobKit.give", "tp Bob world");
        run.run("cmd Alice noobkit give Bob Mixed");
        assertEquals("Bob: [1x2, 7x8]\n", run.run("inv Bob"));
    }

    @Test
    public void refusedGivesAnswerTheSenderAndAddNothing() throws Exception {
        Run run = new Run(true, "Plugin:\n" + KITS);
        run.run("tp Bob world");
        assertEquals("[console] You must be a player in-game to send a kit!\n",
                run.run("cmd console noobkit give Bob Random"));
        assertEquals("[Alice] " + TAG + "You do not have permission to use this command!\n",
                run.run("cmd Alice noobkit give Bob Random"));
        run.run("perm Alice NoobKit.give");
        assertEquals("[Alice] " + TAG + "Either that player does not exist or is not online!\n"
                + "[Alice] " + TAG + "You can not send a kit to yourself!\n"
                + "[Alice] " + TAG + "There is no kit named random!\n"
                + "[Alice] " + TAG + "There are no items in this kit!\n"
                + "[Alice] " + TAG + "That is not a recognized command!\n"
                + "[Alice] " + TAG + "That is not a recognized command!\n",
                run.run("cmd Alice noobkit give Carol Random", "cmd Alice noobkit give Alice Random",
                        "cmd Alice noobkit give Bob random", "cmd Alice noobkit give Bob Empty",
                        "cmd Alice noobkit give Bob", "cmd Alice noobkit take Bob Random"));
        assertEquals("Bob: []\nAlice: []\n", run.run("inv Bob", "inv Alice"));
    }
}
