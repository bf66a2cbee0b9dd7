// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Integer, Runnable> tasks = new TreeMap<>();
    private int lastId;
    private long tick;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        long[] next = {tick + Math.max(delay, 1)};
        tasks.put(++lastId, () -> {
            if (next[0] == tick) {
                next[0] += Math.max(period, 1);
                task.run();
            }
        });
        return lastId;
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    /**
     * Time moves only when this is called, not with a running server clock.
     */
    public void tick() {
        tick++;
        new ArrayList<>(tasks.values()).forEach(Runnable::run);
    }
}
