/*
 * Handles the start command by checking for a player sender, the start permission and one numeric
 * seconds argument. It then announces the challenge to everyone online, puts them in survival mode
 * and schedules a repeating main-thread task that sets every online player's health to one shared
 * random value. The task id is kept in the static field so that a restart, the stop command and
 * the dragon-death listener can cancel it.
 */
package dev.nordatec.randomhealthchallenge;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Challenge implements CommandExecutor {
    /**
     * Holds the scheduler id of the last started task. Starting again cancels the task before.
     */
    public static int TaskID;
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Console and other non-player senders get no reply and still fall through to return true.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            // With no argument only the syntax hint is printed; with two or more arguments both
            // branches are skipped silently.
            if(command.getName().equalsIgnoreCase("start") && args.length == 0) {
                p.sendMessage("§aSyntax: /start <DelayInSekunden>");
            }

            if(command.getName().equalsIgnoreCase("start") && args.length == 1) {
                // Returning false makes Bukkit also show the command's usage text.
                if (!sender.hasPermission("zufälligeherzen.start")) {
                    p.sendMessage("§cDu hast nicht die benötigten Rechte um die §aZufällige Herzen Challenge §cvon §eYouTube: Pfefferkorn §czu starten! Du benötigst die Permission §bzufälligeherzen.start §coder musst §bOP §csein!");
                    return false;
                }
                long Delay;
                try {
                    // Any long parses here, including zero or negative values, while non-numeric
                    // text gets the syntax hint.
                    Delay = Long.parseLong(args[0]);
                } catch (NumberFormatException e) {
                    p.sendMessage("§aSyntax: /start <DelayInSekunden>");
                    return false;
                }
                for (Player all : Bukkit.getOnlinePlayers()) {
                    all.sendMessage("§aDie Challenge §c§lZufällige Herzen §r§avon §eYouTube: Pfefferkorn §r§awurde gestartet!");
                    all.sendMessage("§3Wenn ein Spieler stirbt, wird er in den Gamemode Spectator gesetzt!");
                    all.sendMessage("§cDie Challenge ist gewonnen wenn der Enderdrache besiegt ist!");
                    all.sendMessage("§b§lViel Glück!");
                    all.setGameMode(GameMode.SURVIVAL);
                }
                p.sendMessage("§6Um die Challenge vorzeitig zu beenden nutze /stopchallenge.");
                p.sendMessage("§6Um einen Spieler wiederzubeleben nutze /revive <Spieler>!");
                // Cancelling before scheduling keeps a single health task running after repeated
                // starts.
                Bukkit.getScheduler().cancelTask(TaskID);
                // Sets every online player's health to a random value every Delay seconds
                TaskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(Randomhealthchallenge.plugin, new Runnable() {
                    // The task runs first with no delay and then every Delay * 20 ticks, since the
                    // server runs 20 ticks per second, so Delay 30 gives a period of 600 ticks.
                    @Override
                    public void run() {
                        Random r = new Random();
                        // nextInt(19) yields 0 to 18, so the health is 1 to 19: a draw of 0 gives
                        // 1 and 18 gives 19, never 0 and never 20.
                        int zufall = 1 + r.nextInt(19);
                        for (Player all : Bukkit.getOnlinePlayers()) {
                            all.setHealth(zufall);
                        }
                    }
                }, 0 , (Delay * 20 ));
            }
        }
        // Returning true stops Bukkit from adding usage text on every path that gets this far.
        return true;
    }
}
