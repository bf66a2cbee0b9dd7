/*
 * Returns a player to survival mode with 20 health. With no argument the sender revives themself,
 * and with one name they revive that online player. Both paths need the revive permission, and
 * console senders only get a players-only reply.
 */
package dev.nordatec.randomhealthchallenge;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Revive implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-players become null, so every branch below tests p and a console sender ends in the
        // final else.
        Player p = sender instanceof Player ? (Player) sender : null;
        if(p != null && args.length == 0){
            if (!p.hasPermission("zufälligeherzen.revive")) {
                p.sendMessage("§cDu darfst keine Spieler wiederbeleben! Du benötigst die Permission: §bzufälligeherzen.revive §aoder musst §bOP §asein!");
                return false;
            }
            p.setGameMode(GameMode.SURVIVAL);
            p.setHealth(20);
            p.sendMessage("§aDu hast dich selber wiederbelebt!");
        } else if (p != null && args.length == 1) {
            Player t = Bukkit.getPlayer(args[0]);
            if (!p.hasPermission("zufälligeherzen.revive")) {
                p.sendMessage("§cDu darfst keine Spieler wiederbeleben! Du benötigst die Permission: §bzufälligeherzen.revive §aoder musst §bOP §asein!");
                return false;
            }

            // A null result from Bukkit.getPlayer means no online player matched the name, and it
            // is checked before t is used.
            if(Bukkit.getPlayer(args[0]) == null) {
                p.sendMessage("§cDieser Spieler ist nicht online!");
                return false;
            }
            p.sendMessage("§aDu hast §6" + t.getName() + "§a wiederbelebt!");
            t.sendMessage("§aDu wurdest von §6" + p.getName() + "§a wiederbelebt!");
            t.setGameMode(GameMode.SURVIVAL);
            t.setHealth(20);
        } else if (p != null && args.length != 1) {
            p.sendMessage("§aSyntax: §e/revive <Spieler>");
        } else{
            sender.sendMessage("Das ist ein Command nur für Spieler!");
        }
        // The permission and offline checks return false so Bukkit shows the usage text, while
        // every other path returns true.
        return true;
    }
}
