/*
 * Fabric entry point that loads the stored configuration before registering the setup wizard, the
 * config command and the event listeners, so every later callback reads loaded values.
 */
package com.example.combatmod;

import com.example.combatmod.command.ConfigCommand;
import com.example.combatmod.config.ConfigManager;
import com.example.combatmod.listener.ModListeners;
import com.example.combatmod.setup.SetupWizard;

import net.fabricmc.api.ModInitializer;

public class CombatMod implements ModInitializer {
    @Override
    public void onInitialize() {
        System.out.println("[CombatLogMod] Initializing...");
        
        ConfigManager.load();
        SetupWizard.register();
        ConfigCommand.register();
        ModListeners.register();
    }
}
