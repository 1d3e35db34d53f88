// Stand-in for Minecraft's command source: a player, or the console when the player is null.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public record class_2168(class_3222 method_44023, MinecraftServer method_9211, boolean method_75037) {
    public Object method_9225() {
        return method_9211;
    }

    public void method_45068(class_2561 text) {
        if (method_44023 == null) System.out.println("[Server] " + text);
        else method_44023.method_7353(text, false);
    }
}
