/*
 * Provides the /combatlog-setup command tree and a message-based menu for choosing the combat
 * cooldown. startWizard sends the current value plus five preset labels, each tied to a
 * /combatlog-setup combat command. That subcommand writes the seconds into the shared config,
 * marks it configured, saves once, and reports back. The bare command and its show branch both
 * just resend the menu, and ModListeners also calls startWizard on join while the config is not
 * yet configured.
 */
package com.example.combatmod.setup;

import com.example.combatmod.config.ConfigManager;
import com.example.combatmod.config.ModConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public class SetupWizard {
    private static double tempCombatSec = 10.0;

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerCommands(dispatcher);
        });
    }

    private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        // The requires predicate sits on the root literal, so it also guards the combat and show
        // branches beneath it.
        dispatcher.register(class_2170.method_9247("combatlog-setup")
            .requires(class_2170.method_71774(class_2170.field_31840))
            .executes(context -> {
                // The menu is only sent when the source yields a non-null player; otherwise the
                // command still returns 1 and does nothing.
                class_3222 player = context.getSource().method_44023();
                if (player != null) startWizard(player);
                return 1;
            })
            .then(class_2170.method_9247("combat")
                .then(class_2170.method_9244("seconds", DoubleArgumentType.doubleArg(0.1, 3600.0))
                    .executes(context -> {
                        // Brigadier rejects values outside 0.1 to 3600 before this runs, which is
                        // a tighter range than the config command's 0 and up.
                        double sec = DoubleArgumentType.getDouble(context, "seconds");
                        tempCombatSec = sec;
                        ModConfig config = ConfigManager.getConfig();
                        config.combatCooldownSeconds = sec;
                        // Once this is true, the join listener stops opening the wizard
                        // automatically.
                        config.isConfigured = true;
                        // Saved once after both fields change, so they persist together.
                        ConfigManager.save();
                        
                        class_3222 player = context.getSource().method_44023();
                        if (player != null) {
                            player.method_7353(class_2561.method_43470("[CombatLog] Combat cooldown set to: " + sec + "s").method_27692(class_124.field_1060), false);
                        }
                        
                        // This second message goes out even when no player issued the command.
                        context.getSource().method_9211().method_3760().method_43514(
                            class_2561.method_43470("[CombatLog] Setup complete! Combat cooldown = " + sec + "s").method_27692(class_124.field_1060), false);
                        return 1;
                    })))
            .then(class_2170.method_9247("show")
                .executes(context -> {
                    class_3222 player = context.getSource().method_44023();
                    if (player != null) startWizard(player);
                    return 1;
                }))
        );
    }

    /**
     * Public because the join listener calls it; it only reads the config, so reopening the menu
     * changes nothing.
     */
    public static void startWizard(class_3222 player) {
        player.method_7353(class_2561.method_43470("----------------------------------------").method_27692(class_124.field_1065), false);
        player.method_7353(class_2561.method_43470("[Combat Log Mod] Setup Wizard").method_27695(class_124.field_1054, class_124.field_1067), false);
        player.method_7353(class_2561.method_43470("Current combat cooldown: " + ConfigManager.getConfig().combatCooldownSeconds + "s").method_27692(class_124.field_1068), false);
        player.method_7353(class_2561.method_43470("\nSelect combat cooldown duration:").method_27692(class_124.field_1054), false);
        
        // All presets are appended to one empty root so they are sent as a single message.
        class_5250 options = class_2561.method_43473();
        // Each preset's command string targets the combat subcommand, so the 0.1 to 3600 check and
        // the save path apply to presets as well.
        options.method_10852(createClickableOption(" [5s] ", "/combatlog-setup combat 5.0", "Set to 5 seconds"));
        options.method_10852(createClickableOption(" [10s] ", "/combatlog-setup combat 10.0", "Set to 10 seconds"));
        options.method_10852(createClickableOption(" [15s] ", "/combatlog-setup combat 15.0", "Set to 15 seconds"));
        options.method_10852(createClickableOption(" [30s] ", "/combatlog-setup combat 30.0", "Set to 30 seconds"));
        options.method_10852(createClickableOption(" [60s] ", "/combatlog-setup combat 60.0", "Set to 60 seconds"));
        
        player.method_7353(options, false);
        player.method_7353(class_2561.method_43470("\nOr type /combatlog-setup combat <seconds>").method_27692(class_124.field_1080), false);
        player.method_7353(class_2561.method_43470("----------------------------------------").method_27692(class_124.field_1065), false);
    }

    /**
     * Builds one preset by attaching the command string and the hover string to
     * class_2583.field_24360, then applies that style to the label text.
     */
    private static class_5250 createClickableOption(String text, String command, String hoverText) {
        class_2583 style = class_2583.field_24360
            .method_10958(new class_2558.class_10609(command))
            .method_10949(new class_2568.class_10613(class_2561.method_43470(hoverText)));
        
        return class_2561.method_43470(text).method_10862(style).method_27692(class_124.field_1075);
    }
}
