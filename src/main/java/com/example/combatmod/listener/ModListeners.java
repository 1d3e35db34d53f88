package com.example.combatmod.listener;

import com.example.combatmod.config.ConfigManager;
import com.example.combatmod.cooldown.CooldownManager;
import com.example.combatmod.setup.SetupWizard;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ModListeners {
    public static void register() {
        // Track damage from a player source
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamageTaken, damageTaken, blocked) -> {
            if (entity instanceof class_3222 victim) {
                class_1297 sourceEntity = source.method_5529();
                if (sourceEntity instanceof class_3222 attacker) {
                    // Both are in combat with each other
                    CooldownManager.enterCombat(victim);
                    CooldownManager.enterCombat(attacker);
                }
            }
        });

        // When a combat-tagged player dies, remove them from combat
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof class_3222 player) {
                // Clearing the tag here means a disconnect after dying does not trigger the
                // combat-log penalty.
                CooldownManager.removeCombat(player);
            }
        });

        // Every server tick, update combat timers
        ServerTickEvents.START_SERVER_TICK.register(CooldownManager::tick);

        // Show the setup wizard to operators joining while the mod is not configured
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // Checked on every join, so the wizard keeps appearing until a setup choice sets
            // isConfigured.
            if (!ConfigManager.getConfig().isConfigured && class_2170.field_31840.method_75022(player.method_64396().method_75037())) {
                SetupWizard.startWizard(player);
            }
        });

        // Handle combat logging on disconnect
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            if (CooldownManager.isInCombat(player)) {
                // The tag is removed before the damage is dealt, so the timer is gone whatever the
                // damage call does.
                CooldownManager.removeCombat(player);
                
                // Kill the player for leaving while in combat
                if (player.method_64396().method_9225() != null) {
                    player.method_64397(player.method_64396().method_9225(), player.method_48923().method_51847(), Float.MAX_VALUE);
                }
                
                class_2561 msg = class_2561.method_43470(player.method_5477().getString() + " died by combat logging!")
                    .method_27695(class_124.field_1061, class_124.field_1067);
                
                // Sent to every online player, not just the one who left.
                server.method_3760().method_43514(msg, false);
            }
        });
    }
}
