// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private Logger logger;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Logger getLogger() {
        return logger;
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Creates the main class that plugin.yml names and registers the commands it declares. */
    public static JavaPlugin load(Path jar, PrintStream log) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toUri().toURL()}, JavaPlugin.class.getClassLoader());
        Map<String, Object> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        plugin.logger = new Logger((String) yml.get("name"), null) {
            @Override
            public void log(LogRecord record) {
                // Prints only the level and message, while Bukkit's plug-in logger also puts the
                // plug-in name in brackets before each message.
                log.println(record.getLevel() + ": " + record.getMessage());
            }
        };
        ((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, properties) -> {
            String usage = properties == null ? null : properties.get("usage");
            plugin.commands.put(name.toLowerCase(), new Command(name, usage == null ? "/" + name : usage));
        });
        return plugin;
    }
}
