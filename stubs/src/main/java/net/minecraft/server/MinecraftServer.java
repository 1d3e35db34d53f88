// Stand-in dedicated server, the start: loads the mods that fabric.mod.json names and drives them from console lines.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.UUID;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1282;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

public class MinecraftServer {
    private final PlayerList players = new PlayerList();
    private final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();

    /**
     * Instantiates and initializes each main entrypoint listed in fabric.mod.json, then fires
     * command registration once; in Fabric it is the loader, not the server, that runs
     * entrypoints.
     */
    public MinecraftServer() throws Exception {
        try (Reader json = new InputStreamReader(MinecraftServer.class.getResourceAsStream("/fabric.mod.json"))) {
            for (JsonElement entrypoint : JsonParser.parseReader(json).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
            }
        }
        CommandRegistrationCallback.EVENT.listeners.forEach(l -> l.register(commands, null, null));
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) server.run(line);
    }

    public PlayerList method_3760() {
        return players;
    }

    /**
     * Console line protocol with no counterpart in Minecraft: join NAME [op], leave NAME, hit
     * ATTACKER TARGET AMOUNT, tick [N], or [NAME] /COMMAND. leave fires the disconnect event
     * before removing the player, and argument and index errors are printed, not thrown.
     */
    public void run(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "join" -> {
                    class_3222 player = new class_3222(words[1], this, words.length > 2 && words[2].equals("op"));
                    players.put(player.method_5667(), player);
                    ServerPlayConnectionEvents.JOIN.listeners.forEach(l -> l.onJoin(new class_3244(player), null, this));
                }
                case "leave" -> {
                    class_3222 player = player(words[1]);
                    ServerPlayConnectionEvents.DISCONNECT.listeners.forEach(l -> l.onDisconnect(new class_3244(player), this));
                    players.remove(player.method_5667());
                }
                case "hit" -> player(words[2]).method_64397(this, new class_1282(player(words[1])), Float.parseFloat(words[3]));
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        ServerTickEvents.START_SERVER_TICK.listeners.forEach(l -> l.onStartTick(this));
                    }
                }
                default -> command(line.trim());
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("Can't run '" + line + "': " + e.getMessage());
        }
    }

    private void command(String line) {
        int slash = line.indexOf('/');
        if (slash < 0) throw new IllegalArgumentException("expected join, leave, hit, tick, /COMMAND or NAME /COMMAND");
        class_2168 source = slash == 0 ? new class_2168(null, this, true) : player(line.substring(0, slash).trim()).method_64396();
        try {
            commands.execute(line.substring(slash + 1), source);
        } catch (IllegalArgumentException e) {
            source.method_45068(class_2561.method_43470(e.getMessage()));
        }
    }

    private class_3222 player(String name) {
        return players.values().stream().filter(p -> p.method_5477().getString().equals(name)).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("no player " + name));
    }

    public static class PlayerList extends LinkedHashMap<UUID, class_3222> {
        public class_3222 method_14602(UUID uuid) {
            return get(uuid);
        }

        public void method_43514(class_2561 text, boolean overlay) {
            values().forEach(p -> p.method_7353(text, overlay));
        }
    }
}
