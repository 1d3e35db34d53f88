/*
 * Keeps combat timers as remaining ticks in a static HashMap keyed by player UUID. enterCombat
 * starts or restarts a timer from the configured seconds. tick counts every entry down by one per
 * call and removes it with an end notice when it reaches zero. removeCombat and clear drop entries
 * without any message, and isInCombat is simply presence in the map.
 */
package com.example.combatmod.cooldown;

import com.example.combatmod.config.ConfigManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class CooldownManager {
    private static final Map<UUID, Integer> COMBAT_TIMERS = new HashMap<>();

    public static void enterCombat(class_3222 player) {
        double seconds = ConfigManager.getConfig().combatCooldownSeconds;
        // Truncates at 20 ticks per second: 10.0 s gives 200 ticks, and 2.57 s gives 51.
        int ticks = (int) (seconds * 20);
        UUID uuid = player.method_5667();
        
        // Only a first tag sends the entry notice; a repeat hit just overwrites the countdown with
        // the full value.
        if (!COMBAT_TIMERS.containsKey(uuid)) {
            player.method_7353(class_2561.method_43470("You have entered combat!").method_27692(class_124.field_1061), false);
        }
        
        COMBAT_TIMERS.put(uuid, ticks);
    }

    public static boolean isInCombat(class_3222 player) {
        return COMBAT_TIMERS.containsKey(player.method_5667());
    }

    public static void removeCombat(class_3222 player) {
        COMBAT_TIMERS.remove(player.method_5667());
    }

    public static void tick(MinecraftServer server) {
        Iterator<Map.Entry<UUID, Integer>> iterator = COMBAT_TIMERS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();
            UUID uuid = entry.getKey();
            // The decrement comes before the check, so an entry stored with 200 ticks stays tagged
            // for 199 calls and is dropped on the 200th.
            int remainingTicks = entry.getValue() - 1;
            
            // Need access to server player if available
            class_3222 player = server.method_3760().method_14602(uuid);
            
            if (remainingTicks <= 0) {
                // Removing through the iterator is what allows deletion while walking the entry
                // set.
                iterator.remove();
                // Players the lookup does not find still count down and expire, just without
                // messages.
                if (player != null) {
                    player.method_7353(class_2561.method_43470("Out of Combat").method_27692(class_124.field_1060), true);
                    player.method_7353(class_2561.method_43470("You are no longer in combat.").method_27692(class_124.field_1060), false);
                }
            } else {
                entry.setValue(remainingTicks);
                if (player != null) {
                    // Update action bar
                    double seconds = remainingTicks / 20.0;
                    // 190 ticks gives 9.5; String.format uses the default locale for the decimal
                    // separator.
                    String formattedTime = String.format("%.1f", seconds);
                    player.method_7353(class_2561.method_43470("In Combat: " + formattedTime + "s").method_27692(class_124.field_1061), true);
                }
            }
        }
    }
    
    public static void clear() {
        COMBAT_TIMERS.clear();
    }
}
