// Stand-in for the Paper server's host program: loads a plug-in jar as a server does, joins one
// player and drives the game from typed lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Host {
    private static final String LINES = """
            Lines: /<command> [args] | tab /<command> [args] | craft <9 materials, - for empty, name*n for a stack>
                   shift-craft <the same> | use | look <yaw> <pitch> | block <x> <y> <z> | spawn <x> <y> <z>
                   wait <ticks> | entities""";

    public final Server server = new Server();
    public final Player player = new Player(server.world, new Location(server.world, 0.5, 64, 0.5, 0, 0));
    private final File root;
    private JavaPlugin plugin;

    /** A server whose plugins folder lies under root. */
    public Host(File root) { this.root = root; }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Host host = new Host(new File("."));
        host.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            try {
                host.run(line);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        host.disable();
    }

    /** Loads a plug-in jar or classes folder: plugin.yml, its commands, the main class, then onEnable. */
    @SuppressWarnings("unchecked")
    public void load(File jar) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[]{ jar.toURI().toURL() }, Host.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        ((Map<String, Object>) description.getOrDefault("commands", Map.of())).keySet()
                .forEach(command -> server.commands.put(command, new PluginCommand()));
        // Unlike Paper, onLoad is never called before onEnable, and keys of plugin.yml other than
        // name, main and commands are not read.
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(server, name, new File(root, "plugins/" + name));
        plugin.onEnable();
    }

    public void disable() { plugin.onDisable(); }

    /** Runs one typed line; a line that is none of the known ones prints them. */
    public void run(String line) {
        if (line.startsWith("/")) {
            command(line.substring(1), false);
            return;
        }
        if (line.startsWith("tab /")) {
            command(line.substring(5), true);
            return;
        }
        String[] words = line.trim().split("\\s+");
        switch (words[0] + " " + (words.length - 1)) {
            case "craft 9", "shift-craft 9" -> craft(Arrays.copyOfRange(words, 1, 10), words[0].startsWith("shift"));
            case "use 0" -> interact(Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND);
            case "look 2" -> player.setRotation(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
            case "block 3" -> server.world.placeBlock(Integer.parseInt(words[1]), Integer.parseInt(words[2]),
                    Integer.parseInt(words[3]));
            case "spawn 3" -> server.world.spawnEntity(new Location(server.world, Double.parseDouble(words[1]),
                    Double.parseDouble(words[2]), Double.parseDouble(words[3]), 0, 0), EntityType.ZOMBIE);
            case "wait 1" -> server.getScheduler().advance(Long.parseLong(words[1]));
            case "entities 0" -> server.world.getEntities().forEach(entity -> System.out.println(entity.describe()));
            default -> System.out.println(LINES);
        }
    }

    /** The player runs a command, or asks its tab completer about the last argument. */
    private void command(String text, boolean tab) {
        String[] words = text.split(" ", -1);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PluginCommand command = server.getPluginCommand(words[0]);
        if (command == null) {
            System.out.println("Unknown command: /" + words[0]);
        } else if (tab) {
            TabCompleter completer = command.getTabCompleter();
            // With no completer this prints an empty list; Paper falls back to the names of online
            // players.
            System.out.println("tab: " + (completer == null ? List.of() : completer.onTabComplete(player, command, words[0], args)));
        } else {
            // The returned boolean is ignored; Paper sends the command's usage message when it is
            // false.
            command.getExecutor().onCommand(player, command, words[0], args);
        }
    }

    /**
     * Crafts a grid of nine material names in reading order ("-" for an empty slot, "name*n" for a stack of n) into
     * the main hand: one result, or with a shift-click as many as the smallest stack makes.
     */
    private void craft(String[] names, boolean shift) {
        Material[] grid = new Material[9];
        int amount = Integer.MAX_VALUE;
        for (int slot = 0; slot < 9; slot++) {
            if (names[slot].equals("-")) continue;
            String[] stack = names[slot].split("\\*");
            amount = Math.min(amount, stack.length > 1 ? Integer.parseInt(stack[1]) : 1);
            grid[slot] = Material.matchMaterial(stack[0]);
            if (grid[slot] == null) {
                System.out.println("Unknown material: " + names[slot]);
                return;
            }
        }
        ShapedRecipe recipe = server.recipes.values().stream().filter(r -> r.matches(grid)).findFirst().orElse(null);
        if (recipe == null) {
            System.out.println("No recipe matches");
            return;
        }
        CraftItemEvent event = new CraftItemEvent(recipe, player, recipe.getResult(), shift);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            System.out.println("Craft cancelled");
        } else {
            // The result goes into the main hand; in the game it goes to the cursor, or into the
            // inventory on a shift-click.
            player.getInventory().setItemInMainHand(event.getCurrentItem());
            System.out.println("Crafted " + event.getCurrentItem() + " x" + (shift ? amount : 1));
        }
    }

    /** The player clicks air with a hand, as a client reports it. */
    public void interact(Action action, EquipmentSlot hand) {
        // Fires even with an empty hand; a real client sends no right-click on air while the hand
        // is empty, so Paper fires nothing then.
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, hand);
        server.getPluginManager().callEvent(event);
        System.out.println(action + " with " + hand + (event.isCancelled() ? ": cancelled" : ": not cancelled"));
    }
}
