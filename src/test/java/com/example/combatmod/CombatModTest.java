package com.example.combatmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.combatmod.config.ConfigManager;
import com.example.combatmod.config.ModConfig;
import com.example.combatmod.cooldown.CooldownManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the mod through the stand-in server, as console lines; surefire runs it in target/. */
class CombatModTest {
    private static final Path CONFIG_FILE = Path.of("config", "combatmod.json");
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static MinecraftServer server;
    private static String startOutput;

    @BeforeAll
    static void start() throws Exception {
        Files.deleteIfExists(CONFIG_FILE);
        // Set before the server is built so the mod's startup print lands in OUT; startOutput
        // keeps that print for the first test.
        System.setOut(new PrintStream(OUT, true));
        server = new MinecraftServer();
        startOutput = OUT.toString();
    }

    @BeforeEach
    void reset() {
        CooldownManager.clear();
        ConfigManager.getConfig().combatCooldownSeconds = 10.0;
        ConfigManager.getConfig().isConfigured = false;
    }

    /**
     * Clears the buffer first, so the result holds only what these lines printed. The server
     * prints errors rather than throwing, so a bad line shows up in the text.
     */
    private static String run(String... lines) {
        OUT.reset();
        for (String line : lines) server.run(line);
        return OUT.toString();
    }

    @Test
    void configCommandSetsSavesAndAppliesTheCooldownForOperatorsOnly() throws Exception {
        assertTrue(startOutput.contains("[CombatLogMod] Initializing..."));
        // CfgUser is no operator, so the stub dispatcher finds no permitted node and replies
        // Unknown command. The -1 breaks the lower bound of 0, and neither attempt changes the
        // value.
        String out = run("join CfgOp op", "join CfgUser", "CfgUser /combatlog config combatCooldownSeconds 1",
            "CfgOp /combatlog config combatCooldownSeconds -1");
        assertTrue(out.contains("[CfgUser] Unknown command"));
        assertTrue(out.contains("[CfgOp] Number must be at least 0.0"));
        assertEquals(10.0, ConfigManager.getConfig().combatCooldownSeconds);

        // At 5 s the tag must survive 99 ticks and end on the 100th, which is 5 s at 20 ticks a
        // second.
        out = run("CfgOp /combatlog config combatCooldownSeconds 5", "hit CfgOp CfgUser 1", "tick 99");
        assertTrue(out.contains("[CfgOp] Combat cooldown set to 5.0s"));
        assertTrue(Files.readString(CONFIG_FILE).contains("\"combatCooldownSeconds\": 5.0"));
        assertFalse(out.contains("Out of Combat"));
        assertTrue(run("tick").contains("[CfgUser action bar] Out of Combat"));
    }

    @Test
    void wizardShowsOnDemandToOperatorsButNotTheConsole() {
        ConfigManager.getConfig().isConfigured = true;
        // With setup done, neither the join nor the console's two setup commands may print
        // anything, though a console reply would show as a [Server] line.
        assertEquals("", run("join WizOp op", "/combatlog-setup", "/combatlog-setup show"));
        String out = run("WizOp /combatlog-setup", "WizOp /combatlog-setup show");
        // Counts the heading: two occurrences split the text into three pieces, so length - 1 is
        // 2.
        assertEquals(2, out.split("Current combat cooldown: 10.0s").length - 1);
        assertTrue(out.contains("[WizOp]  [5s] {/combatlog-setup combat 5.0} [10s] {/combatlog-setup combat 10.0}"
            + " [15s] {/combatlog-setup combat 15.0} [30s] {/combatlog-setup combat 30.0} [60s] {/combatlog-setup combat 60.0}"));
    }

    @Test
    void setupCombatChoiceSetsTheCooldownWithinItsBoundsAndFinishesSetup() throws Exception {
        String out = run("join SetOp op", "join SetUser", "SetOp /combatlog-setup combat 0.05", "SetOp /combatlog-setup combat 3601");
        assertTrue(out.contains("[SetOp] Number must be at least 0.1"));
        assertTrue(out.contains("[SetOp] Number must be at most 3600.0"));
        assertFalse(ConfigManager.getConfig().isConfigured);

        out = run("SetOp /combatlog-setup combat 7.5");
        assertTrue(out.contains("[SetOp] [CombatLog] Combat cooldown set to: 7.5s"));
        assertTrue(out.contains("[SetUser] [CombatLog] Setup complete! Combat cooldown = 7.5s"));
        assertTrue(Files.readString(CONFIG_FILE).contains("\"isConfigured\": true"));
    }

    @Test
    void wizardShowsOnJoinToOperatorsUntilSetupIsDone() {
        String out = run("join JoinOp op", "join JoinUser");
        assertTrue(out.contains("[JoinOp] [Combat Log Mod] Setup Wizard"));
        assertFalse(out.contains("[JoinUser]"));
        ConfigManager.getConfig().isConfigured = true;
        assertEquals("", run("join JoinOp2 op"));
    }

    @Test
    void hitsTagBothPlayersOnceAndTheCountdownEndsTheTag() {
        ConfigManager.getConfig().combatCooldownSeconds = 1.0;
        String out = run("join TagA", "join TagB", "hit TagA TagB 1", "hit TagB TagA 1", "hit TagA TagB 1");
        // Exact match: only the two entry messages appear, TagB's first, so the repeat hits on
        // tagged players print nothing.
        assertEquals("[TagB] You have entered combat!\n[TagA] You have entered combat!\n", out);

        out = run("tick 19");
        assertTrue(out.contains("[TagA action bar] In Combat: 0.5s") && out.contains("[TagB action bar] In Combat: 0.1s"));
        assertFalse(out.contains("Out of Combat"));
        out = run("tick");
        assertTrue(out.contains("[TagA action bar] Out of Combat") && out.contains("[TagB] You are no longer in combat."));
    }

    @Test
    void deathClearsTheTagSoLeavingIsNoCombatLog() {
        // DieB goes from 19 to -1 health, so the stub player dies, fires the death event and is
        // healed to 20 before leaving.
        String out = run("join DieA", "join DieB", "hit DieA DieB 1", "hit DieA DieB 20", "leave DieB");
        assertTrue(out.contains("DieB died"));
        assertFalse(out.contains("combat logging"));
    }

    @Test
    void leavingWhileTaggedKillsAndAnnouncesButAnUntaggedLeaveIsQuiet() {
        String out = run("join LogA", "join LogB", "hit LogA LogB 1", "leave LogA");
        // The newlines pin the plain death line, since the announcement also contains 'LogA died'.
        assertTrue(out.contains("\nLogA died\n"));
        assertTrue(out.contains("[LogB] LogA died by combat logging!"));
        assertEquals("", run("join Quiet", "leave Quiet"));
    }

    @Test
    void savedSettingsAreReadBackOnLoad() {
        // Saved from the console; the values in memory are then overwritten so only load can bring
        // 42 back. The config is fetched again because load replaces the object.
        run("/combatlog-setup combat 42");
        ConfigManager.getConfig().combatCooldownSeconds = 1.0;
        ConfigManager.getConfig().isConfigured = false;
        ConfigManager.load();
        ModConfig loaded = ConfigManager.getConfig();
        assertEquals(42.0, loaded.combatCooldownSeconds);
        assertTrue(loaded.isConfigured);
    }
}
