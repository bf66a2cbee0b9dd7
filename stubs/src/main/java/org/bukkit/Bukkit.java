// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static final List<Player> online = new ArrayList<>();
    static World world;
    static BukkitScheduler scheduler;
    static PluginManager pluginManager;

    public static Collection<Player> getOnlinePlayers() {
        return online;
    }

    /**
     * Matches whole names ignoring case, while Bukkit's lookup also falls back to a name prefix.
     */
    public static Player getPlayer(String name) {
        return online.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public static List<World> getWorlds() {
        return List.of(world);
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}
