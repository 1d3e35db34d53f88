// Stand-in for Fabric's join and disconnect events.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public interface ServerPlayConnectionEvents {
    Event<Join> JOIN = new Event<>();
    Event<Disconnect> DISCONNECT = new Event<>();

    interface Join {
        /**
         * Fabric passes a PacketSender; here the sender is Object.
         */
        void onJoin(class_3244 handler, Object sender, MinecraftServer server);
    }

    interface Disconnect {
        void onDisconnect(class_3244 handler, MinecraftServer server);
    }
}
