/*
 * Keeps the mod's settings in one static ModConfig that starts at its defaults. load swaps in what
 * Gson reads from the JSON file when that file exists, and save writes the current object back
 * after creating the folder. An IOException is only printed, and a failed load leaves the previous
 * object in place.
 */
package com.example.combatmod.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Keeps the one live ModConfig in config/combatmod.json under the server's working directory.
 */
public class ConfigManager {
    private static final Path CONFIG_FILE = Path.of("config", "combatmod.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfig config = new ModConfig();

    public static void load() {
        if (!Files.exists(CONFIG_FILE)) return;
        try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
            // Replaces the object, so references taken earlier from getConfig keep the old values.
            config = GSON.fromJson(reader, ModConfig.class);
        } catch (IOException e) {
            System.out.println("[CombatLogMod] Could not read " + CONFIG_FILE + ": " + e.getMessage());
        }
    }

    public static ModConfig getConfig() {
        return config;
    }

    public static void save() {
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
            Files.writeString(CONFIG_FILE, GSON.toJson(config));
        } catch (IOException e) {
            System.out.println("[CombatLogMod] Could not write " + CONFIG_FILE + ": " + e.getMessage());
        }
    }
}
