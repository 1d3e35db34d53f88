// Stand-in for Fabric's damage and death events.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1297;

/**
 * Listeners get a plain entity here; Fabric passes a LivingEntity.
 */
public interface ServerLivingEntityEvents {
    Event<AfterDamage> AFTER_DAMAGE = new Event<>();
    Event<AfterDeath> AFTER_DEATH = new Event<>();

    interface AfterDamage {
        void afterDamage(class_1297 entity, class_1282 source, float baseDamageTaken, float damageTaken, boolean blocked);
    }

    interface AfterDeath {
        void afterDeath(class_1297 entity, class_1282 source);
    }
}
