/*
 * Ends the running challenge early. A permitted player with no arguments cancels the task stored
 * in Challenge.TaskID, announces the stop and sets each online player's health to 20. Other
 * senders or argument counts get no reply.
 */
package dev.nordatec.randomhealthchallenge;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class stopchallenge implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {
            Player p = (Player) sender;
            // Passing any argument makes the command do nothing, with no message.
            if(command.getName().equalsIgnoreCase("stopchallenge") && args.length == 0) {
                if (!sender.hasPermission("zufälligeherzen.stop")) {
                    p.sendMessage("§cDu hast nicht die benötigten Rechte um die §aZufällige Herzen Challenge §cvon §eYouTube: Pfefferkorn §czu beenden! Du benötigst die Permission §bzufälligeherzen.stop §coder musst §bOP §csein!");
                    return false;
                }
                for (Player all : Bukkit.getOnlinePlayers()) {
                    all.sendMessage("§aDie Challenge §c§lZufällige Herzen §r§avon §eYouTube: Pfefferkorn §r§awurde vorzeitig beendet!");
                    // Cancelling stops further random health changes, so the 20 set on the next
                    // line stays.
                    Bukkit.getScheduler().cancelTask(Challenge.TaskID);
                    all.setHealth(20);
                }
            }
        }
        return true;
    }
}
