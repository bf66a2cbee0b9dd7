/*
 * Plugin entry point that, on enable, stores itself in the static plugin field and binds each
 * command name to its executor. It also registers the PlayerDeath listener. Each command must be
 * declared in plugin.yml or getCommand returns null.
 */
package dev.nordatec.randomhealthchallenge;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Randomhealthchallenge extends JavaPlugin {
    public static Randomhealthchallenge plugin;

    @Override
    public void onEnable() {
        // Plugin startup logic
        getLogger().info("Zufaellige Herzen Challenge von YouTube: Pfefferkorn aktiviert!");
        // Must be set before any start command runs, because Challenge passes this field to the
        // scheduler as the task's owner.
        plugin = this;
        getCommand("start").setExecutor(new Challenge());
        getCommand("stopchallenge").setExecutor(new stopchallenge());
        getCommand("revive").setExecutor(new Revive());
        getCommand("zufälligeherzen").setExecutor(new Info());
        // Both info command names print the same help text through separate Info instances.
        getCommand("randomhealth").setExecutor(new Info());


        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new PlayerDeath(), this);
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        getLogger().info("Zufaellige Herzen Challenge von YouTube: Pfefferkorn deaktiviert!");
    }
}
