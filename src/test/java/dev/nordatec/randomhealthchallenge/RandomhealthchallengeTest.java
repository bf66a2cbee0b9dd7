/*
 * Runs the plug-in end to end: run feeds a script of console lines to a fresh Server and returns
 * all it printed, and each test checks that text. Lines are log output like "INFO: ...", chat
 * "[Name] message", or list rows "Name health MODE x y z".
 */
package dev.nordatec.randomhealthchallenge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class RandomhealthchallengeTest {
    private static String run(String lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A new Server resets the shared static players, scheduler and listeners, and plugin.yml
        // and the built classes must already be in target/classes.
        new Server(Path.of("target/classes"), new PrintStream(bytes, true, "UTF-8")).console(new BufferedReader(new StringReader(lines)));
        return bytes.toString("UTF-8");
    }

    /**
     * For example, "Alex 20.0 SURVIVAL 0.0 64.0 0.0" yields 20.0, while chat lines start with "["
     * and never match.
     */
    private static List<Double> health(String out, String name) {
        return out.lines().filter(line -> line.startsWith(name + " ")).map(line -> Double.valueOf(line.split(" ")[1])).toList();
    }

    @Test
    void loadLogsActivationAndDeactivation() throws Exception {
        assertTrue(run("").matches("INFO: Zufaellige .* aktiviert!\nINFO: Zufaellige .* deaktiviert!\n"));
    }

    @Test
    void startWithoutDelayShowsSyntax() throws Exception {
        String out = run("join Alex\nAlex /start\nop Alex\nAlex /start abc");
        assertTrue(out.contains("[Alex] §aSyntax: /start <DelayInSekunden>\n[Alex] §aSyntax"));
        assertFalse(out.contains("gestartet"));
    }

    @Test
    void startGivesEveryoneOneRandomHealthEachPeriod() throws Exception {
        // Waits count 20 ticks a second, so the lists fall at ticks 1, 99 and 101: the second must
        // keep the 20 from respawn and the third must show a new draw, and dead Bea must share
        // Alex's first value.
        String out = run("join Alex\nop Alex\njoin Bea\nkill Bea\nAlex /start 5\nwait 0.05\nlist\nrespawn Alex\nwait 4.9\nlist\nwait 0.1\nlist");
        assertTrue(out.contains("[Bea] §b§lViel Glück!"));
        List<Double> alex = health(out, "Alex");
        assertTrue(out.contains("Bea " + alex.get(0) + " SURVIVAL") && alex.get(0) >= 1 && alex.get(2) <= 19);
        assertEquals(20, alex.get(1));
    }

    private static void assertEndsChallenge(String line, String message) throws Exception {
        // The repeated /start and the two-second wait check that no draws go on after the end.
        String out = run("join Alex\nop Alex\njoin Bea\nAlex /start 1\nAlex /start 1\nwait 1\n" + line + "\nlist\nwait 2\nlist");
        // Three parts means exactly two copies, one per player.
        assertEquals(3, out.split(message).length);
        assertEquals(List.of(20.0, 20.0), health(out, "Alex"));
        assertEquals(List.of(20.0, 20.0), health(out, "Bea"));
    }

    @Test
    void stopchallengeEndsTheChallenge() throws Exception {
        assertEndsChallenge("Alex /stopchallenge", "§awurde vorzeitig beendet!");
    }

    @Test
    void enderDragonDeathWinsTheChallenge() throws Exception {
        assertEndsChallenge("dragon", "§6Hiermit ist die Challenge gewonnen!");
    }

    @Test
    void playersWithoutPermissionAreRefused() throws Exception {
        String out = run("join Bea\nBea /start 1\nwait 1\nlist\nBea /stopchallenge\nBea /revive\nBea /revive Bea");
        assertTrue(out.contains("§czu starten!") && out.contains("§czu beenden!"));
        assertEquals(List.of(20.0), health(out, "Bea"));
        assertEquals(3, out.split("Permission: §bzufälligeherzen.revive").length);
    }

    @Test
    void reviveRestoresSenderOrNamedPlayer() throws Exception {
        // The bare "/revive" is the usage sent when the executor returns false, expected after the
        // unknown name.
        String out = run("join Alex\nop Alex\njoin Bea\nkill Alex\nkill Bea\nAlex /revive\nAlex /revive Bea\nlist\nAlex /revive Nobody\nAlex /revive Bea Alex");
        assertTrue(out.contains("selber wiederbelebt!\n[Alex] §aDu hast §6Bea§a wiederbelebt!\n[Bea] §aDu wurdest von §6Alex"));
        assertTrue(out.contains("Alex 20.0 SURVIVAL 0.0 64.0 0.0\nBea 20.0 SURVIVAL"));
        assertTrue(out.contains("nicht online!\n[Alex] /revive\n[Alex] §aSyntax: §e/revive <Spieler>"));
    }

    @Test
    void bothInfoCommandsPrintTheInfoBlock() throws Exception {
        String out = run("join Alex\nAlex /zufälligeherzen\nAlex /randomhealth");
        // getCommand knows only names under commands in plugin.yml, so both must be listed there.
        assertEquals(3, out.split("§aVersion: §e1.0").length);
    }

    @Test
    void joinAndQuitMessages() throws Exception {
        String out = run("join Alex\njoin Bea\nquit Bea");
        // Bea sees her own join because she is added before the broadcast, but not her quit,
        // because she is removed first.
        assertTrue(out.contains("[Alex] §bBea§a hat den Server betreten!\n[Bea] §bBea§a hat den Server betreten!\n[Alex] §bBea§c hat den Server verlassen!!\nINFO"));
    }

    @Test
    void deathMakesSpectatorAndRespawnGoesToLastDeathLocation() throws Exception {
        // Bea, who never died, respawns at Alex's death place, but at world spawn before any
        // death, and dead Alex stays a spectator at 0.0 health.
        String out = run("join Alex\njoin Bea\ntp Bea 5 5 5\nrespawn Bea\nlist\ntp Alex 10 70 -5\nkill Alex\ntp Alex 1 2 3\nrespawn Bea\nlist");
        assertTrue(out.contains("[Bea] §c§lAlex§r§c ist gestorben!"));
        assertTrue(out.contains("Bea 20.0 SURVIVAL 0.0 64.0 0.0") && out.contains("Alex 0.0 SPECTATOR 1.0 2.0 3.0\nBea 20.0 SURVIVAL 10.0 70.0 -5.0"));
    }
}
