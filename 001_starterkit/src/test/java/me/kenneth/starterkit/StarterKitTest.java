/*
 * Drives the plug-in without a Vault provider through Run. Console lines tp, inv and stop go to
 * the stubbed server. Each test checks what those lines print, or what config.yml and players.yml
 * hold afterwards, to show when the starter kit is given and which kit lines count.
 */
package me.kenneth.starterkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class StarterKitTest {
    static final String ENABLED = "Plugin:\n  Enabled: true\n";
    /**
     * One kit as the inv line prints it, each entry being type x amount from ItemStack.toString.
     */
    static final String DEFAULT_KIT = "Alice: [5x64, 26x1, 42x1, 50x16, 269x1, 270x1, 271x1, 282x2]\n";

    @Test
    public void enablingWritesConfigAndPlayersAndDisablingSavesPlayers() throws Exception {
        Run run = new Run(false, "Plugin:\n  WelcomeMessage: Hi\n");
        String config = run.file("config.yml");
        assertTrue(config.startsWith("# ~Noob Kit Config~\n# Plugin is disabled by default"));
        // The given WelcomeMessage stays first and Enabled: false follows it, so the written
        // default leaves the starter kit off.
        assertTrue(config.contains("  WelcomeMessage: Hi\n  Enabled: false\n  Kits:\n    Default:\n    - 5,64\n"));
        assertTrue(config.contains("    Random:\n    - 1, 64\n  DefaultKit: Default\n  WorldOptions:\n"
                + "    CustomWorldEnabled: false\n    CustomWorld: world\n"));
        assertEquals("Players: []\n", run.file("players.yml"));
        new File(run.folder, "players.yml").delete();
        // With players.yml deleted, stop disables the plug-in and the file comes back, so
        // disabling saves the player list.
        run.run("stop");
        assertEquals("Players: []\n", run.file("players.yml"));
    }

    @Test
    public void teleportGivesTheDefaultKitOncePerPlayer() throws Exception {
        Run run = new Run(false, ENABLED);
        assertEquals("[Alice] §dWelcome to the server! You have been given a starter kit!\n" + DEFAULT_KIT,
                run.run("tp Alice nether", "inv Alice"));
        // A second teleport, to another world, leaves the inventory as it was: one kit per player.
        assertEquals(DEFAULT_KIT, run.run("tp Alice world", "inv Alice"));
        assertEquals("Players:\n- Alice\n", run.file("players.yml"));
    }

    @Test
    public void customWorldGivesTheKitOnlyToAPlayerEnteringThatWorld() throws Exception {
        Run run = new Run(false, ENABLED + "  WorldOptions:\n    CustomWorldEnabled: true\n    CustomWorld: nether\n");
        assertEquals("Alice: []\n", run.run("tp Alice world", "inv Alice"));
        assertTrue(run.run("tp Alice nether", "inv Alice").endsWith(DEFAULT_KIT));
    }

    @Test
    public void noKitIsGivenWhenDisabledOrWhenTheDefaultKitIsMissing() throws Exception {
        // A null config means there is no config.yml before start, and the defaults then keep the
        // kit off.
        assertEquals("Alice: []\n", new Run(false, null).run("tp Alice world", "inv Alice"));
        assertEquals("Alice: []\n", new Run(false, ENABLED + "  DefaultKit: Starter\n").run("tp Alice world", "inv Alice"));
    }

    @Test
    public void invalidKitLinesAreSkipped() throws Exception {
        Run run = new Run(false, ENABLED + "  DefaultKit: Mixed\n" + NoobkitCommandTest.KITS);
        assertTrue(run.run("tp Alice world", "inv Alice").endsWith("Alice: [1x2, 7x8]\n"));
    }
}
