/*
 * Drives the plugin end to end. Each test points a Host at a fresh temporary folder, loads
 * target/classes, types lines through run and checks the text printed to System.out and the files
 * under plugins/StickCraft. Standard output goes into a buffer during each test, and run drains
 * it, so each call sees only its own lines' output. Calling start again gives a new server over
 * the same folder, which keeps the files written so far, like a restart.
 */
package org.eltevio.stickCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/**
 * Loads the plugin from target/classes as the stand-in server does and drives it with the host's
 * typed lines, reading what they print.
 */
class StickCraftTest {

    /** The default grid of each StickType, in declaration order. */
    private static final String[] GRIDS = {
        "bone - - - stick - - - stick",
        "- blaze_rod - iron_ingot stick iron_ingot - stick -",
        "prismarine_shard prismarine_shard prismarine_shard - stick - - leather -",
        "lightning_rod gold_ingot - - stick - - stick gold_ingot",
        "string ender_pearl string - stick - - stick -",
        "- spider_eye - spider_eye stick - - stick -",
        "iron_ingot iron_ingot iron_ingot iron_ingot stick iron_ingot - stick -",
    };
    /**
     * Puts BONE_STICK's bone across the whole top row (BBB over two sticks), so the default bone
     * grid stops matching once this config is loaded.
     */
    private static final String NEW_BONE = "recipes:\n  BONE_STICK:\n    shape: [BBB, ' S ', ' S ']\n"
            + "    ingredients: {B: bone, S: stick}\n";

    /**
     * A new folder for each test; a second start in one test reuses it.
     */
    @TempDir
    Path dir;
    private Host host;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Kept so restoreOutput can put the real console back; otherwise later output would keep going
     * into this test's buffer.
     */
    private final PrintStream console = System.out;

    @BeforeEach
    void captureOutput() {
        // Autoflush makes each println reach the buffer at once, and UTF-8 here and at the read
        // keeps the § colour codes intact.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(console);
    }

    /** Starts the server, with this config.yml when one is given, and returns what loading printed. */
    private String start(String config) throws Exception {
        // Writing config.yml before loading makes the plugin read it instead of writing its
        // default one; with null the default is written, as the first test checks.
        if (config != null) {
            Files.createDirectories(dir.resolve("plugins/StickCraft"));
            Files.writeString(dir.resolve("plugins/StickCraft/config.yml"), config);
        }
        host = new Host(dir.toFile());
        host.load(new File("target/classes"));
        // With no lines, run just returns and clears what loading printed.
        return run();
    }

    /** Runs the lines and returns what they printed. */
    private String run(String... lines) {
        for (String line : lines) {
            host.run(line);
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        // Reset so the next call returns only new output.
        out.reset();
        return printed;
    }

    private String craft(StickType type) {
        // GRIDS is indexed by ordinal, so its rows must follow StickType's declaration order. Nine
        // cells read row by row, with - as an empty slot: BONE_STICK (ordinal 0) gives [bone - -],
        // [- stick -], [- - stick].
        return run("craft " + GRIDS[type.ordinal()]);
    }

    private String file(String name) throws IOException {
        return Files.readString(dir.resolve("plugins/StickCraft/" + name));
    }

    // ─── Each feature as a player uses it ────────────────────────────────────

    @Test
    void loadCreatesTheDataFolderAndRegistersRecipesListenersAndCommands() throws Exception {
        String log = start(null);
        // Splitting on the phrase gives one more piece than it has matches, so 8 pieces mean all 7
        // types were registered.
        assertEquals(7, log.split("Registered recipe for ").length - 1, log);
        assertTrue(file("config.yml").contains("crafting-limit: anytime"));
        assertEquals("", file("crafted_sticks.yml"));
        // The trailing space makes an empty first argument, which still completes to reload.
        assertTrue(run("tab /stickcraft ").contains("tab: [reload]"));
        host.disable();
        assertTrue(run().contains("StickCraft disabled."));
    }

    @Test
    void eachDefaultRecipeCraftsItsNamedLoredTaggedStick() throws Exception {
        start(null);
        for (StickType type : StickType.values()) {
            String crafted = craft(type);
            assertTrue(crafted.contains("Crafted STICK name=" + type.getDisplayName() + ", lore=" + type.getLore()
                    + ", tags={stickcraft:stick_type=" + type.getNbtKey() + "}"), crafted);
        }
        // Under the default anytime limit the same type crafts again.
        assertTrue(craft(StickType.BONE_STICK).contains("Crafted STICK"), "anytime crafts again");
    }

    @Test
    void configRecipesReplaceTheDefaultOrFallBackWithAWarning() throws Exception {
        // One config for each branch: BONE_STICK replaced, FROST_STICK with one row, BLAZE_STICK
        // with short rows, IRON_STICK without ingredients, VENOM_STICK with an unknown material.
        String log = start(NEW_BONE + "  FROST_STICK:\n    shape: [CCC]\n    ingredients: {C: bone}\n"
                + "  BLAZE_STICK:\n    shape: [C, ' S', '  S']\n    ingredients: {C: blaze_rod, S: stick}\n"
                + "  IRON_STICK:\n    shape: [III, ' S ', ' S ']\n"
                + "  VENOM_STICK:\n    shape: ['X  ', ' S ', ' S ']\n    ingredients: {X: ruby, S: stick}\n");
        assertTrue(run("craft bone bone bone - stick - - stick -").contains("name=Bone Stick"));
        assertTrue(craft(StickType.BONE_STICK).contains("No recipe matches"));
        assertTrue(log.contains("WARNING: Invalid shape for FROST_STICK (must be 3 lines)"), log);
        // A rejected recipe falls back to its default, so the default frost grid still crafts.
        assertTrue(craft(StickType.FROST_STICK).contains("name=Frost Stick"));
        // C, ' S' and '  S' are padded to 'C  ', ' S ' and '  S', matching blaze_rod top-left with
        // sticks down the diagonal.
        assertTrue(run("craft blaze_rod - - - stick - - - stick").contains("name=Blaze Stick"), "short rows are padded");
        assertTrue(log.contains("WARNING: No ingredients for IRON_STICK"), log);
        assertTrue(craft(StickType.IRON_STICK).contains("name=Iron Stick"));
        assertTrue(log.contains("WARNING: Invalid material ruby for VENOM_STICK"), log);
    }

    @Test
    void limitOnceRefusesASecondCraftOfATypeAlsoAfterARestart() throws Exception {
        start("crafting-limit: once\n");
        // Whole stacks crafted with shift (bone*3 and so on) are refused under once before any
        // stick is made.
        String shift = run("shift-craft bone*3 - - - stick*5 - - - stick*4");
        assertTrue(shift.contains("without shift!") && shift.contains("Craft cancelled"), shift);
        assertTrue(craft(StickType.BONE_STICK).contains("name=Bone Stick"));
        String refused = craft(StickType.BONE_STICK);
        assertTrue(refused.contains("already been crafted once") && refused.contains("Craft cancelled"), refused);
        // The limit is per type, so BLAZE_STICK still crafts after the bone refusal.
        assertTrue(craft(StickType.BLAZE_STICK).contains("name=Blaze Stick"));
        assertTrue(file("crafted_sticks.yml").contains("bone_stick: true"));
        // A restart with no new config keeps config.yml (once) and the saved bone_stick entry, so
        // the bone craft stays refused.
        start(null);
        assertTrue(craft(StickType.BONE_STICK).contains("Craft cancelled"));
    }

    @Test
    void limitNeverCancelsEveryCraft() throws Exception {
        start("crafting-limit: never\n");
        String refused = craft(StickType.IRON_STICK);
        assertTrue(refused.contains("Crafting custom sticks is currently disabled!") && refused.contains("Craft cancelled"));
        assertEquals(Material.AIR, host.player.getInventory().getItemInMainHand().getType());
    }

    @Test
    void eachAbilityActsOnMobsOrThePlayer() throws Exception {
        start(null);
        // The zombie becomes ZOMBIE#1, the player being #0 at (0.5, 64, 0.5), so it stands 2.5
        // blocks ahead.
        run("spawn 0.5 64 3");
        craft(StickType.BONE_STICK);
        assertTrue(run("use").contains("Player#0 velocity (0.00, 0.00, 1.30)"));
        // The wither is absent after wait 5 and present after one more wait, so it lands only
        // after a delay.
        assertFalse(run("wait 5").contains("WITHER"));
        assertTrue(run("wait 1").contains("ZOMBIE#1 effect PotionEffect[type=WITHER, duration=60, amplifier=1]"));

        craft(StickType.BLAZE_STICK);
        String blaze = run("use");
        assertTrue(blaze.contains("ZOMBIE#1 fire ticks 100")
                && blaze.contains("ZOMBIE#1 effect PotionEffect[type=SLOWNESS, duration=40, amplifier=0]"), blaze);

        // Giving the zombie x velocity 1 makes frost's change visible: it reads 0.10 afterwards.
        host.server.world.getEntities().get(1).setVelocity(new Vector(1, 0, 0));
        craft(StickType.FROST_STICK);
        String frost = run("use");
        assertTrue(frost.contains("ZOMBIE#1 effect PotionEffect[type=SLOWNESS, duration=80, amplifier=3]")
                && frost.contains("ZOMBIE#1 effect PotionEffect[type=WEAKNESS, duration=80, amplifier=1]")
                && frost.contains("ZOMBIE#1 velocity (0.10, 0.00, 0.00)"), frost);

        craft(StickType.THUNDER_STICK);
        assertTrue(run("use").contains("lightning at (0.50, 64.00, 3.00)"));

        craft(StickType.VENOM_STICK);
        assertTrue(run("use", "entities").contains("radius 4.0, duration 100, radius per tick -0.005, effects "
                + "[PotionEffect[type=POISON, duration=60, amplifier=1], PotionEffect[type=SLOWNESS, duration=40, "
                + "amplifier=0]], colour Color[red=0, green=180, blue=0], source Player#0"));

        craft(StickType.IRON_STICK);
        assertTrue(run("use", "entities").contains("effects [PotionEffect[type=RESISTANCE, duration=160, amplifier=1], "
                + "PotionEffect[type=ABSORPTION, duration=160, amplifier=1], "
                + "PotionEffect[type=STRENGTH, duration=80, amplifier=0]]"));

        craft(StickType.ENDER_STICK);
        // Yaw 90 faces -x and pitch 45 looks down. From the eye at 64 + 1.62, the ray meets the
        // ground 1.62 out, at x = 0.5 - 1.62 = -1.12.
        assertTrue(run("look 90 45", "use").contains("Player#0 teleported to (-1.12, 64.00, 0.50) yaw 90.0 pitch 45.0"));
    }

    @Test
    void thunderAndEnderAimedAtNothingTheGroundAWallOrACeiling() throws Exception {
        start(null);
        craft(StickType.THUNDER_STICK);
        // A fresh server has no mobs and no blocks ahead at the starting look, so both abilities
        // find nothing.
        assertTrue(run("use").contains("action bar: §cNo target in range!"));
        craft(StickType.ENDER_STICK);
        assertTrue(run("use").contains("action bar: §cNo surface in range!"));

        // A new server, so these uses start free of the earlier ones' cooldowns.
        start(null);
        craft(StickType.THUNDER_STICK);
        // Pitch 45 along +z from the eye at 65.62 meets the ground 1.62 ahead: z = 0.5 + 1.62 =
        // 2.12.
        assertTrue(run("look 0 45", "use").contains("lightning at (0.50, 64.00, 2.12)"));
        craft(StickType.ENDER_STICK);
        // Looking level along +z, the ray hits the block at 0 65 3 on its near face at z 3, and
        // the player lands at z 2.50.
        assertTrue(run("look 0 0", "block 0 65 3", "use").contains("teleported to (0.50, 65.62, 2.50)"));

        start(null);
        craft(StickType.ENDER_STICK);
        // Looking straight up, the ray hits the underside of the block at y 67, and the player
        // lands 1.80 below it, at y 65.20.
        assertTrue(run("block 0 67 0", "look 0 -90", "use").contains("teleported to (0.50, 65.20, 0.50)"));
    }

    @Test
    void cooldownRefusesWithSecondsLeftAndOnlyMainHandRightClicksOfSticksAct() throws Exception {
        start(null);
        craft(StickType.IRON_STICK);
        assertTrue(run("use").contains("§aIron Stick ability activated! §7(cooldown: 20s)"));
        String refused = run("use");
        // 19 or 20, because a second may pass between the two uses.
        assertTrue(refused.matches("(?s).*§cIron Stick ability on cooldown! §7\\((19|20)s\\).*"), refused);
        assertFalse(refused.contains("effect"), refused);

        craft(StickType.FROST_STICK);
        // A left click, an off-hand right click, then an untagged stick in the main hand: none of
        // the three may trigger an ability.
        host.interact(Action.LEFT_CLICK_AIR, EquipmentSlot.HAND);
        host.interact(Action.RIGHT_CLICK_AIR, EquipmentSlot.OFF_HAND);
        host.player.getInventory().setItemInMainHand(new ItemStack(Material.STICK));
        String ignored = run("use");
        assertFalse(ignored.contains("ability"), ignored);
        assertEquals(3, ignored.split(": not cancelled").length - 1, ignored);
    }

    @Test
    void cooldownManagerExpiresKeys() {
        CooldownManager cooldowns = new CooldownManager();
        cooldowns.setCooldown("a", 10);
        // A zero-second cooldown is over at once and reports 0 seconds left.
        cooldowns.setCooldown("b", 0);
        assertTrue(cooldowns.isOnCooldown("a"));
        // At least 9 rather than 10, allowing for time passing between setting and reading.
        assertTrue(cooldowns.getRemainingSeconds("a") >= 9);
        assertFalse(cooldowns.isOnCooldown("b"));
        assertEquals(0, cooldowns.getRemainingSeconds("b"));
    }

    @Test
    void stickRecipesShowsAllOrTheOneNamedAndRefusesUnknownNames() throws Exception {
        start(null);
        String all = run("/stickrecipes");
        for (StickType type : StickType.values()) {
            assertTrue(all.contains("message: " + type.getDisplayName()), all);
        }
        // The bone recipe prints its rows, then its legend in order C then S.
        assertTrue(all.contains("message:   [C  ]\nPlayer#0 message:   [ S ]\nPlayer#0 message:   [  S]\n"
                + "Player#0 message:   C = BONE\nPlayer#0 message:   S = STICK\n"), all);
        String frost = run("/stickrecipes frost_stick");
        // Only the frost recipe is shown, found by its name in lower case.
        assertTrue(frost.contains("Frost Stick") && frost.contains("L = LEATHER") && !frost.contains("Bone"), frost);
        assertTrue(run("/stickrecipes wand").contains("message: Unknown stick: wand"));
    }

    @Test
    void stickCraftReloadRereadsBothFilesAndOtherwiseShowsUsage() throws Exception {
        start(null);
        // Both files change after loading, so only the reload can pick them up.
        Files.writeString(dir.resolve("plugins/StickCraft/config.yml"), "crafting-limit: once\n" + NEW_BONE);
        Files.writeString(dir.resolve("plugins/StickCraft/crafted_sticks.yml"), "bone_stick: true\n");
        assertTrue(run("/stickcraft reload").contains("message: StickCraft reloaded."));
        // The new bone grid matches, but the reloaded crafted list already holds bone_stick.
        assertTrue(run("craft bone bone bone - stick - - stick -").contains("already been crafted once"));
        assertTrue(craft(StickType.BONE_STICK).contains("No recipe matches"));
        assertTrue(run("/stickcraft").contains("message: Usage: /stickcraft reload"));
        assertTrue(run("/stickcraft help").contains("Usage"));
        // re completes, x matches nothing, and "reload " starts a second argument, which gets no
        // completions.
        assertEquals("tab: [reload]\ntab: []\ntab: []\n", run("tab /stickcraft re", "tab /stickcraft x", "tab /stickcraft reload "));
    }
}
