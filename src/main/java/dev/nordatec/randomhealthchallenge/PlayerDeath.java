/*
 * Listens for join, quit, death, respawn and entity-death events. A player's death switches them
 * to spectator mode and records where they died, and the next respawn is sent to that recorded
 * spot. An ender dragon's death announces the win, cancels the health task through
 * Challenge.TaskID and sets every online player's health to 20.
 */
package dev.nordatec.randomhealthchallenge;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerDeath implements Listener {
    /**
     * Resolved when the listener is built, so the main world must already be loaded at enable
     * time.
     */
    Location respawnLocation = Bukkit.getWorlds().get(0).getSpawnLocation();
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        for (Player all : Bukkit.getOnlinePlayers()) {
            Player p = e.getPlayer();
            // Replaces the default join message with a coloured one built from the joining
            // player's display name.
            e.setJoinMessage("§b" + p.getDisplayName() + "§a hat den Server betreten!");
        }
    }
    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        e.setQuitMessage("§b" + p.getDisplayName() + "§c hat den Server verlassen!!");
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        // A single shared field is overwritten here, so it always holds the position of the most
        // recent death.
        respawnLocation = p.getLocation();
        // Spectator mode is what the revive command undoes by setting survival again.
        p.setGameMode(GameMode.SPECTATOR);
        e.setDeathMessage("§c§l" + p.getName() + "§r§c ist gestorben! Damit ist die Challenge für diesen Spieler vorbei!");

    }
    @EventHandler
    public void onEntityDeathEvent(EntityDeathEvent event){

        // Only an ender dragon's death ends the challenge, and other entity deaths are ignored.
        if(event.getEntity() instanceof EnderDragon){
            for (Player all: Bukkit.getOnlinePlayers()) {
                all.sendMessage("§a§lDer Enderdrache wurde besiegt!");
                all.sendMessage("§6Hiermit ist die Challenge gewonnen!");
                all.sendMessage("§3Vielen Dank für das Spielen der §cZufälligen Herzen Challenge §3von §eYouTube: Pfefferkorn!");
                Bukkit.getScheduler().cancelTask(Challenge.TaskID);
                all.setHealth(20);
            }
        }
    }
    @EventHandler

    public void onRespawn(PlayerRespawnEvent e) {
        Player p = e.getPlayer();

        // Uses the last recorded death spot, or the main world spawn if no death has happened
        // since the listener was built.
        e.setRespawnLocation(respawnLocation);
    }

}
