/*
 * Registers a /combatlog config combatCooldownSeconds <value> command behind a requires predicate;
 * it writes the parsed number into the shared ModConfig, saves it, and echoes the new value to the
 * caller.
 */
package com.example.combatmod.command;

import com.example.combatmod.config.ConfigManager;
import com.example.combatmod.config.ModConfig;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class ConfigCommand {
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("combatlog")
                .requires(class_2170.method_71774(class_2170.field_31840))
                .then(class_2170.method_9247("config")
                    .then(class_2170.method_9247("combatCooldownSeconds")
                        .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg(0))
                            .executes(context -> {
                                // The parser accepts any value from 0 upward; 0 makes
                                // CooldownManager store 0 ticks, so a tag would be dropped on the
                                // very next tick call.
                                double val = DoubleArgumentType.getDouble(context, "value");
                                ModConfig config = ConfigManager.getConfig();
                                // Changing the shared object only affects later enterCombat calls,
                                // since running timers keep their tick counts; isConfigured is
                                // left untouched here.
                                config.combatCooldownSeconds = val;
                                ConfigManager.save();
                                
                                context.getSource().method_45068(
                                    class_2561.method_43470("Combat cooldown set to " + val + "s").method_27692(class_124.field_1060));
                                return 1;
                            })))));
        });
    }
}
