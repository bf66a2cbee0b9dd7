/*
 * Sends a fixed help block listing the plugin's commands to whoever runs it. The plugin class
 * binds it to both info command names, and any sender type works because it never checks for a
 * Player.
 */
package dev.nordatec.randomhealthchallenge;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Info implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        CommandSender p = sender;
        p.sendMessage("§b----->§eZufällige Herzen Challenge§b<-----");
        p.sendMessage("§aDeveloper: §e§cYouTube: §ePfefferkorn");
        p.sendMessage("§aVersion: §e1.0");
        p.sendMessage("§aCommands:");
        p.sendMessage("§e/start <Zufällige Herzen Delay In Sekunden>");
        p.sendMessage("§e/stopchallenge");
        p.sendMessage("§e/revive <Spieler>");
        p.sendMessage("§e/zufällige Herzen oder /randomhealth");
        p.sendMessage("§b----->§eZufällige Herzen Challenge§b<-----");
        // Always true, so Bukkit never appends the usage text.
        return true;
    }
}
