/*
 * Mutable settings shared through ConfigManager; the field initializers supply the defaults.
 */
package com.example.combatmod.config;

public class ModConfig {
    public double combatCooldownSeconds = 10.0;
    public boolean isConfigured = false;
}
