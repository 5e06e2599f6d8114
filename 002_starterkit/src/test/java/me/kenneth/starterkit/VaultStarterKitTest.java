/*
 * Runs the plug-in with and without a Vault Permission provider registered on the stubbed server.
 * Without one, the plug-in shuts itself down; with one, the tests check the welcome colours, the
 * skipped kit lines and permission mode.
 */
package me.kenneth.starterkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VaultStarterKitTest {
    static final String ENABLED = "Plugin:\n  Enabled: true\n";

    @Test
    public void enablesWithVaultAndShutsDownWithoutIt() throws Exception {
        Run without = new Run(false, ENABLED);
        assertEquals("", without.run());
        // The stubbed server answers a command of a disabled plug-in with this line, so enabling
        // without Vault left the plug-in disabled.
        assertEquals("Alice: []\n[Alice] Plugin NoobKit is disabled\n",
                without.run("tp Alice world", "inv Alice", "cmd Alice noobkit give Bob Random"));
        Run with = new Run(true, ENABLED);
        assertEquals("", with.run());
        assertTrue(with.run("tp Alice world", "inv Alice").endsWith("Alice: [5x64, 26x1, 42x1, 50x16, 269x1, 270x1, 271x1, 282x2]\n"));
    }

    @Test
    public void welcomeMessageColourCodesArriveAsColoursAndInvalidKitLinesAreSkipped() throws Exception {
        Run run = new Run(true, ENABLED + "  WelcomeMessage: '&cHello &lthere & you'\n  DefaultKit: Mixed\n"
                + NoobkitCommandTest.KITS);
        // '&c' and '&l' turn into § codes, while '& ' stays as it is, because a space is not a
        // code.
        assertEquals("[Alice] §d§cHello §lthere & you\nAlice: [1x2, 7x8]\n", run.run("tp Alice world", "inv Alice"));
    }

    @Test
    public void permissionModeGivesTheKitOnlyToGrantedPlayers() throws Exception {
        Run run = new Run(true, ENABLED + "  PermissionOptions:\n    PermissionModeOn: true\n");
        run.run("perm Bob NoobKit.getKit");
        assertEquals("Alice: []\n", run.run("tp Alice world", "inv Alice"));
        assertTrue(run.run("tp Bob world", "inv Bob").startsWith("[Bob] §dWelcome"));
    }
}
