// Stand-in for a Bukkit server: loads one plug-in and runs console lines, one action a line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final Map<String, Player> players = new HashMap<>();
    private final PrintStream out;
    private final JavaPlugin plugin;

    public Server(Path jar, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.online.clear();
        Bukkit.world = new World();
        Bukkit.scheduler = new BukkitScheduler();
        Bukkit.pluginManager = new PluginManager();
        plugin = JavaPlugin.load(jar, out);
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        new Server(Path.of(args[0]), new PrintStream(System.out, true, "UTF-8")).console(new BufferedReader(new InputStreamReader(System.in, "UTF-8")));
    }

    public void console(BufferedReader in) throws Exception {
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            try {
                run(line.trim().split("\\s+"));
            } catch (Exception e) {
                out.println("ERROR: " + (e.getCause() == null ? e : e.getCause()));
            }
        }
        plugin.onDisable();
    }

    private void run(String[] words) throws Exception {
        switch (words[0]) {
            case "join" -> {
                // A name that joins again gets its old Player object back, with health, mode and
                // place kept, whereas a Bukkit server builds a fresh player object for each login.
                Player player = players.computeIfAbsent(words[1], name -> new Player(name, Bukkit.world.getSpawnLocation(), out));
                Bukkit.online.add(player);
                PlayerJoinEvent event = new PlayerJoinEvent(player);
                Bukkit.pluginManager.callEvent(event);
                broadcast(event.getJoinMessage());
            }
            case "quit" -> {
                PlayerQuitEvent event = new PlayerQuitEvent(online(words[1]));
                Bukkit.pluginManager.callEvent(event);
                Bukkit.online.remove(event.getPlayer());
                broadcast(event.getQuitMessage());
            }
            case "op" -> online(words[1]).setOp(true);
            // Moves the player without the PlayerTeleportEvent that Bukkit's teleport fires.
            case "tp" -> online(words[1]).teleport(new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            case "kill" -> {
                Player player = online(words[1]);
                player.setHealth(0);
                PlayerDeathEvent event = new PlayerDeathEvent(player);
                Bukkit.pluginManager.callEvent(event);
                broadcast(event.getDeathMessage());
            }
            case "respawn" -> {
                PlayerRespawnEvent event = new PlayerRespawnEvent(online(words[1]), Bukkit.world.getSpawnLocation());
                Bukkit.pluginManager.callEvent(event);
                event.getPlayer().teleport(event.getRespawnLocation());
                event.getPlayer().setHealth(20);
            }
            case "dragon" -> Bukkit.pluginManager.callEvent(new EntityDeathEvent(new EnderDragon()));
            case "wait" -> {
                for (long tick = Math.round(Double.parseDouble(words[1]) * 20); tick > 0; tick--) {
                    Bukkit.scheduler.tick();
                }
            }
            case "list" -> Bukkit.online.forEach(out::println);
            default -> {
                Command command = words.length > 1 && words[1].startsWith("/") ? plugin.getCommand(words[1].substring(1)) : null;
                // An unknown command fails with an exception here, where a Bukkit server tells the
                // sender the command is unknown, and the server's built-in commands do not exist
                // at all.
                if (command == null) {
                    throw new IllegalArgumentException("unknown: " + String.join(" ", words));
                }
                command.execute(online(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            }
        }
    }

    private Player online(String name) {
        return Objects.requireNonNull(Bukkit.getPlayer(name), name + " is not online");
    }

    private void broadcast(String message) {
        if (message != null) {
            Bukkit.online.forEach(player -> player.sendMessage(message));
        }
    }
}
