package org.eltevio.stickCraft;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.RayTraceResult;

/**
 * Handles right-clicks with a stick in the main hand. Cooldowns live only in this listener's own
 * CooldownManager, in memory.
 */
public class StickAbilityListener implements Listener {

    private final StickCraft plugin;
    private final CooldownManager cooldowns;

    // ─── Cooldowns (seconds) ─────────────────────────────────────────────────
    private static final int COOLDOWN_BONE     = 10;
    private static final int COOLDOWN_BLAZE    = 8;
    private static final int COOLDOWN_FROST    = 12;
    private static final int COOLDOWN_THUNDER  = 15;
    private static final int COOLDOWN_ENDER    = 10;
    private static final int COOLDOWN_VENOM    = 10;
    private static final int COOLDOWN_IRON     = 20;

    public StickAbilityListener(StickCraft plugin) {
        this.plugin = plugin;
        this.cooldowns = new CooldownManager();
    }

    // ─── Main dispatcher ─────────────────────────────────────────────────────

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Interact events fire per hand, and getHand() is null for physical actions. Anything but
        // the main hand returns here, so one click fires an ability at most once.
        if (event.getHand() != org.bukkit.inventory.EquipmentSlot.HAND) return;

        Action action = event.getAction();
        // Left-clicks and physical actions never trigger abilities, but the vanilla action for
        // them is left alone.
        if (action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) return;

        Player player = event.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();

        StickType type = StickFactory.getStickType(item);
        if (type == null) return;

        // Cancel whatever vanilla right-click would do
        event.setCancelled(true);

        // The key is "<uuid>:<nbtKey>", so each player has a separate cooldown for each stick
        // type.
        String cooldownKey = player.getUniqueId() + ":" + type.getNbtKey();

        if (cooldowns.isOnCooldown(cooldownKey)) {
            // This can show "0s" when less than a second is left, because the remaining time is
            // truncated.
            long remaining = cooldowns.getRemainingSeconds(cooldownKey);
            player.sendActionBar(Component.text("§c" + type.getDisplayName() + " ability on cooldown! §7(" + remaining + "s)"));
            return;
        }

        // Activate the ability
        activateAbility(player, type);

        // Set cooldown after ability fires
        int cooldownSeconds = getCooldown(type);
        // The cooldown starts even when the ability found no target or surface, since
        // activateAbility reports no outcome.
        cooldowns.setCooldown(cooldownKey, cooldownSeconds);

        player.sendActionBar(Component.text("§a" + type.getDisplayName() + " ability activated! §7(cooldown: " + cooldownSeconds + "s)"));
    }

    // ─── Ability dispatcher ───────────────────────────────────────────────────

    private void activateAbility(Player player, StickType type) {
        // An arrow switch statement needs no default, so a new StickType without a case here
        // silently does nothing.
        switch (type) {
            case BONE_STICK  -> abilityBoneStick(player);
            case BLAZE_STICK -> abilityBlazeStick(player);
            case FROST_STICK -> abilityFrostStick(player);
            case THUNDER_STICK -> abilityThunderStick(player);
            case ENDER_STICK -> abilityEnderStick(player);
            case VENOM_STICK -> abilityVenomStick(player);
            case IRON_STICK  -> abilityIronStick(player);
        }
    }

    // ═════════════════════════════════════════════════════════════════════════
    //  ABILITIES
    // ═════════════════════════════════════════════════════════════════════════

    /** Bone Stick — Charge forward. After a short delay, deal Wither to nearby enemies. */
    private void abilityBoneStick(Player player) {
        Location loc = player.getLocation();

        // Propel forward
        org.bukkit.util.Vector dir = loc.getDirection().normalize().multiply(1.3);
        // This sets velocity rather than adding to it. Looking up or down sends the player that
        // way at 1.3 blocks per tick.
        player.setVelocity(dir);

        // After 6 ticks (0.3s), hit entities within 3 blocks of the player
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            // This runs 6 ticks later at the player's position at that moment, so the hit area
            // follows the charge.
            List<Entity> nearby = player.getNearbyEntities(3, 3, 3);
            for (Entity e : nearby) {
                if (e instanceof LivingEntity living && !e.equals(player)) {
                    // Amplifier 1 is Wither II, and 60 ticks is 3 seconds.
                    living.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 60, 1));
                }
            }
            player.getWorld().spawnParticle(Particle.SMOKE, player.getLocation(), 30, 0.5, 0.5, 0.5, 0.05);
            player.getWorld().playSound(player.getLocation(), Sound.ENTITY_WITHER_AMBIENT, 0.8f, 1.5f);
        }, 6L);
    }

    /** Blaze Stick — Shoot a burst of flame that ignites enemies in a line. */
    private void abilityBlazeStick(Player player) {
        Location loc = player.getEyeLocation();
        org.bukkit.util.Vector dir = loc.getDirection().normalize();

        // Spawn flame particles in a line and set nearby enemies on fire
        for (double d = 1; d <= 5; d += 0.5) {
            Location check = loc.clone().add(dir.clone().multiply(d));
            player.getWorld().spawnParticle(Particle.FLAME, check, 4, 0.2, 0.2, 0.2, 0.02);

            for (Entity e : check.getWorld().getNearbyEntities(check, 1, 1, 1)) {
                if (e instanceof LivingEntity living && !e.equals(player)) {
                    living.setFireTicks(100); // 5 seconds
                    living.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 40, 0));
                }
            }
        }

        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_BLAZE_SHOOT, 1.0f, 0.8f);
        player.getWorld().spawnParticle(Particle.LARGE_SMOKE, player.getLocation(), 20, 1, 1, 1, 0.05);
    }

    /** Frost Stick — Blast of cold that freezes all nearby enemies. */
    private void abilityFrostStick(Player player) {
        // The search area is a box reaching 5 blocks along each axis, not a sphere.
        List<Entity> nearby = player.getNearbyEntities(5, 5, 5);

        for (Entity e : nearby) {
            if (e instanceof LivingEntity living && !e.equals(player)) {
                // Slowness IV and Weakness II, each for 4 seconds.
                living.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 80, 3));
                living.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 80, 1));
                // Freeze them (knock velocity to ~0)
                living.setVelocity(living.getVelocity().multiply(0.1));
            }
        }

        player.getWorld().spawnParticle(Particle.SNOWFLAKE,
                player.getLocation().add(0, 1, 0), 80, 3, 1, 3, 0.1);
        player.getWorld().playSound(player.getLocation(), Sound.BLOCK_POWDER_SNOW_STEP, 2.0f, 0.5f);
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_ELDER_GUARDIAN_AMBIENT, 0.6f, 1.8f);
    }

    /** Thunder Stick — Strike lightning at the target or at the block being looked at. */
    private void abilityThunderStick(Player player) {
        // Strike lightning at the first living entity along the look direction (up to 20 blocks)
        Entity target = null;
        Location rayLoc = player.getEyeLocation();
        org.bukkit.util.Vector dir = rayLoc.getDirection().normalize();

        // This takes 41 samples, from 0 to 20 blocks in 0.5 steps, and stops at the first living
        // entity. Blocks do not stop this search. With several entities near one sample, the one
        // chosen depends on the iteration order of getNearbyEntities.
        for (double d = 0; d <= 20; d += 0.5) {
            Location checkLoc = rayLoc.clone().add(dir.clone().multiply(d));
            for (Entity e : checkLoc.getWorld().getNearbyEntities(checkLoc, 1, 1, 1)) {
                if (!(e instanceof LivingEntity) || e.equals(player)) continue;
                target = e;
                break;
            }
            if (target != null) break;
        }

        if (target != null) {
            player.getWorld().strikeLightning(target.getLocation());
        } else {
            // Just strike where they're looking
            RayTraceResult rayResult = player.rayTraceBlocks(20);
            if (rayResult != null) {
                player.getWorld().strikeLightning(rayResult.getHitPosition().toLocation(player.getWorld()));
            } else {
                player.sendActionBar(Component.text("§cNo target in range!"));
            }
        }

        // The thunder sound plays even when nothing was struck.
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 1.0f, 1.0f);
    }

    /** Ender Stick — Short-range teleport in look direction. */
    private void abilityEnderStick(Player player) {
        // Find a valid landing spot (solid block, max 30 blocks)
        RayTraceResult rayResult = player.rayTraceBlocks(30);

        Location dest;
        if (rayResult == null) {
            player.sendActionBar(Component.text("§cNo surface in range!"));
            return;
        }

        // The hit position is the exact point on the block face. The player lands on a floor there,
        // half a block out from a wall, and a body's height below a ceiling, clear of the block.
        org.bukkit.util.Vector face = rayResult.getHitBlockFace().getDirection();
        dest = rayResult.getHitPosition().toLocation(player.getWorld())
                .add(face.getX() * 0.5, Math.min(face.getY(), 0) * player.getHeight(), face.getZ() * 0.5);
        // Keep player facing the same direction
        dest.setYaw(player.getLocation().getYaw());
        dest.setPitch(player.getLocation().getPitch());

        // Particle at origin
        player.getWorld().spawnParticle(Particle.PORTAL, player.getLocation(), 50, 0.5, 1, 0.5, 0.5);
        player.teleport(dest);

        // Particle at destination
        player.getWorld().spawnParticle(Particle.PORTAL, dest, 50, 0.5, 1, 0.5, 0.5);
        player.getWorld().playSound(dest, Sound.ENTITY_ENDERMAN_TELEPORT, 1.0f, 1.0f);
    }

    /** Venom Stick — Spawn a lingering poison cloud around the player. */
    private void abilityVenomStick(Player player) {
        // The cloud is centered one block above the player's feet.
        Location center = player.getLocation().add(0, 1, 0);

        AreaEffectCloud cloud = (AreaEffectCloud) player.getWorld()
                .spawnEntity(center, org.bukkit.entity.EntityType.AREA_EFFECT_CLOUD);
        cloud.setRadius(4f);
        cloud.setDuration(100); // 5 seconds
        // The radius shrinks by 0.005 per tick. Over the 100-tick duration it loses 0.5, ending at
        // 3.5.
        cloud.setRadiusPerTick(-0.005f);
        cloud.addCustomEffect(new PotionEffect(PotionEffectType.POISON, 60, 1), true);
        cloud.addCustomEffect(new PotionEffect(PotionEffectType.SLOWNESS, 40, 0), true);
        cloud.setColor(Color.fromRGB(0, 180, 0));
        cloud.setSource(player);

        player.getWorld().spawnParticle(Particle.EFFECT, center, 60, 2, 1, 2, 0.2);
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_SPIDER_AMBIENT, 1.0f, 0.5f);
    }

    /** Iron Stick — Brief buff: Resistance + Absorption + Strength. */
    private void abilityIronStick(Player player) {
        player.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, 160, 1)); // 8s Resistance II
        player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 160, 1)); // 8s Absorption II
        player.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, 80, 0));    // 4s Strength I

        player.getWorld().spawnParticle(Particle.CRIT, player.getLocation().add(0, 1, 0), 40, 0.5, 1, 0.5, 0.3);
        player.getWorld().playSound(player.getLocation(), Sound.ITEM_ARMOR_EQUIP_IRON, 1.0f, 0.8f);
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_IRON_GOLEM_ATTACK, 0.5f, 1.2f);
    }

    // ─── Cooldown helper ─────────────────────────────────────────────────────

    private int getCooldown(StickType type) {
        // This switch expression must be exhaustive, so adding a StickType without a case here
        // fails to compile.
        return switch (type) {
            case BONE_STICK    -> COOLDOWN_BONE;
            case BLAZE_STICK   -> COOLDOWN_BLAZE;
            case FROST_STICK   -> COOLDOWN_FROST;
            case THUNDER_STICK -> COOLDOWN_THUNDER;
            case ENDER_STICK   -> COOLDOWN_ENDER;
            case VENOM_STICK   -> COOLDOWN_VENOM;
            case IRON_STICK    -> COOLDOWN_IRON;
        };
    }
}
