// Stand-in for Minecraft's server player: 20 health, and what it receives printed on the console.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1297 {
    private final MinecraftServer server;
    private final boolean operator;
    private float health = 20;

    public class_3222(String name, MinecraftServer server, boolean operator) {
        super(name);
        this.server = server;
        this.operator = operator;
    }

    public void method_7353(class_2561 text, boolean overlay) {
        System.out.println("[" + name + (overlay ? " action bar] " : "] ") + text);
    }

    public class_2168 method_64396() {
        return new class_2168(this, server, operator);
    }

    public class_1282.Sources method_48923() {
        return new class_1282.Sources();
    }

    /**
     * Subtracts the bare amount, ignoring armor and invulnerability, always returns true, and on
     * death resets health to 20 without respawning.
     */
    public boolean method_64397(Object world, class_1282 source, float amount) {
        health -= amount;
        if (health > 0) {
            ServerLivingEntityEvents.AFTER_DAMAGE.listeners.forEach(l -> l.afterDamage(this, source, amount, amount, false));
        } else {
            System.out.println(name + " died");
            health = 20;
            ServerLivingEntityEvents.AFTER_DEATH.listeners.forEach(l -> l.afterDeath(this, source));
        }
        return true;
    }
}
