/*
 * Handles server-side right-click gardening: the constructor loads the config, then registers
 * lowest-priority listeners for block use and block breaking. onUseBlock filters the event and
 * hands off to useBlock, which tries, in order, bonemeal, shears, Fortune hop picking, then crop,
 * melon/pumpkin and cocoa harvests. The first one that acts decides the result, and PASS lets
 * vanilla handle the click. Shearing toggles a per-position trim record in TrimmedPositions, and
 * tall plants are keyed by their column root. onBreak clears those records so a removed plant
 * leaves no stale trim behind.
 */
package com.fensafen.gardenersfriend;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.TriState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CaveVines;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.GrowingPlantHeadBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gardener's Friend: right-click mature crops to harvest (optionally
 * auto-replanting), shear trimmable plants (freezing their growth and resuming
 * it on a second shear), and bonemeal handling.
 *
 * A handled right-click cancels the event with the returned result; anything
 * else passes through to vanilla.
 */
@Mod("gardeners_friend")
public final class GardenersFriend {
    public static final Logger LOGGER = LoggerFactory.getLogger("GardenersFriend");

    private static boolean canGarden(ServerLevel level, Player player, BlockPos pos) {
        // All three checks must hold: build ability, inside the world border, and the level
        // allowing this player to interact here. If any one fails, useBlock returns PASS and
        // vanilla handles the click.
        return player.getAbilities().mayBuild
                && level.getWorldBorder().isWithinBounds(pos)
                && level.mayInteract(player, pos);
    }

    // =========================================================================
    // Plant-shape helpers (shared by gameplay + mixins)
    // =========================================================================

    public static boolean tall(BlockState state) {
        // Only these three column plants are keyed at their root for trimming and break cleanup.
        return state.is(Blocks.SUGAR_CANE) || state.is(Blocks.CACTUS) || state.is(Blocks.BAMBOO);
    }

    /** Lowest block of the same-type column containing `pos`. */
    public static BlockPos tallRoot(ServerLevel level, BlockPos pos, BlockState state) {
        BlockPos root = pos;
        while (true) {
            BlockPos below = root.below();
            // Compares blocks, not full states, so differing ages in one column still count as the
            // same plant. The build-height check guarantees the loop ends. Example: cane at
            // y=64..66, clicked at 66, returns y=64.
            if (level.isOutsideBuildHeight(below) || !level.getBlockState(below).is(state.getBlock())) return root;
            root = below;
        }
    }

    /** Block-id check without importing the optional mod at compile time. */
    private static boolean named(BlockState state, String namespace, String id) {
        Identifier key = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        // Namespace and path are compared separately, so the same path under another namespace
        // does not match.
        return key.getNamespace().equals(namespace) && key.getPath().equals(id);
    }

    public static boolean willowVine(BlockState state) {
        return named(state, "biomesoplenty", "willow_vine");
    }

    static boolean hopTip(BlockState state) {
        return named(state, "alcocraft", "hop_block");
    }

    static boolean hopBody(BlockState state) {
        return named(state, "alcocraft", "hop_plant_block");
    }

    static boolean vanillaTip(BlockState state) {
        return state.is(Blocks.CAVE_VINES) || state.is(Blocks.WEEPING_VINES) || state.is(Blocks.TWISTING_VINES)
                || state.is(Blocks.KELP);
    }

    /** Walks down a hop body (up to 32 blocks) to its tip; the clicked position if none is found. */
    static BlockPos hopTipPos(ServerLevel level, BlockPos clicked) {
        // The walk goes downward and is bounded at 32 blocks. It stops at the first block that is
        // neither tip nor body. Example: body at y=70 and 69 with the tip at 68 returns 68.
        for (int i = 0; i < 32; i++) {
            BlockPos p = clicked.below(i);
            BlockState s = level.getBlockState(p);
            if (hopTip(s)) return p;
            if (!hopBody(s)) break;
        }
        return clicked;
    }

    /** The integer "age" property of a growing-plant head, or null. */
    private static IntegerProperty ageProperty(BlockState state) {
        // Any integer property named "age" on a GrowingPlantHeadBlock qualifies. For other blocks
        // this returns null, so shearing only records the trim and leaves the state unchanged.
        if (!(state.getBlock() instanceof GrowingPlantHeadBlock)) return null;
        for (Property<?> p : state.getProperties())
            if (p instanceof IntegerProperty ip && p.getName().equals("age")) return ip;
        return null;
    }

    // =========================================================================
    // Registrations
    // =========================================================================

    public GardenersFriend() {
        // The config must be loaded before the listeners exist, because every handler reads
        // GardenConfig.INSTANCE.
        GardenConfig.load();

        // LOWEST priority lets earlier listeners deny use first, and onUseBlock checks for that
        // denial.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, this::onUseBlock);
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, this::onBreak);
    }

    private void onUseBlock(PlayerInteractEvent.RightClickBlock event) {
        // A FALSE use-block or use-item flag from another listener is respected. Client levels are
        // ignored, so all world changes happen on the server.
        if (event.getUseBlock() == TriState.FALSE || event.getUseItem() == TriState.FALSE) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        Player player = event.getEntity();
        if (player.isSpectator()) return;

        InteractionResult result = useBlock(level, player, event.getHand(), event.getPos());
        if (result != InteractionResult.PASS) {
            // Cancelling the event with the handler's result stops vanilla's own interaction for
            // this click.
            event.setCancellationResult(result);
            event.setCanceled(true);
        }
    }

    private static InteractionResult useBlock(
            ServerLevel level, Player player, InteractionHand hand, BlockPos pos) {
        if (!canGarden(level, player, pos)) return InteractionResult.PASS;
        BlockState state = level.getBlockState(pos);
        ItemStack held = player.getItemInHand(hand);

        // bonemeal first; anything it doesn't handle falls through
        if (held.is(Items.BONE_MEAL)) {
            InteractionResult r = BonemealGrowth.use(level, pos, state, held, player);
            // Unhandled bone meal still fails harvestHeld below, so the click ends as PASS.
            if (r != InteractionResult.PASS) return r;
        }

        if (held.is(Items.SHEARS)) {
            if (!shear(level, player, pos, state)) return InteractionResult.PASS;
            // Creative players take no durability loss. A shear that did nothing returned PASS
            // earlier, so it costs no durability either.
            if (!player.getAbilities().instabuild) held.hurtAndBreak(1, player, hand);
            return InteractionResult.SUCCESS;
        }

        GardenConfig cfg = GardenConfig.INSTANCE;

        // fortune with a hoe: pick Hop Cones from hops that are bearing
        if (held.is(ItemTags.HOES) && cfg.fortuneHops && cfg.fortuneOnHoes
                && (hopTip(state) || hopBody(state))
                && state.hasProperty(CaveVines.BERRIES)
                && state.getValue(CaveVines.BERRIES)
                && Harvesting.harvestFortuneHops(level, pos, state, held)) {
            return InteractionResult.SUCCESS;
        }

        // This gate covers the crop, fruit and cocoa harvests only. Bonemeal, shears and hop
        // picking have already run above.
        if (!harvestHeld(held)) return InteractionResult.PASS;

        if (cfg.rightClickHarvest && state.getBlock() instanceof CropBlock crop
                && crop.isMaxAge(state)
                && (BuiltInRegistries.BLOCK.getKey(state.getBlock()).getNamespace().equals("minecraft")
                        || cfg.moddedCrops)
                && tryHarvestCrop(level, player, pos, state, crop, held)) {
            return InteractionResult.SUCCESS;
        }
        if (cfg.fruitHarvest
                && (state.is(Blocks.MELON) || state.is(Blocks.PUMPKIN))
                && Harvesting.harvestFruit(level, player, pos, state, held)) {
            return InteractionResult.SUCCESS;
        }
        if (cfg.cocoaHarvest && state.getBlock() instanceof CocoaBlock
                && Harvesting.harvestCocoa(level, player, pos, state, held)) {
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    /** Whether the held item may right-click harvest: empty hand, a hoe, or a crop/seed item. */
    private static boolean harvestHeld(ItemStack held) {
        if (held.isEmpty() || held.is(ItemTags.HOES)) return true;
        if (held.is(Items.WHEAT_SEEDS) || held.is(Items.BEETROOT_SEEDS) || held.is(Items.CARROT)
                || held.is(Items.POTATO) || held.is(Items.WHEAT) || held.is(Items.PUMPKIN_SEEDS)
                || held.is(Items.MELON_SEEDS) || held.is(Items.MELON_SLICE) || held.is(Items.PUMPKIN)
                || held.is(Items.COCOA_BEANS)) return true;
        // Only reached after the vanilla item list has missed.
        if (!GardenConfig.INSTANCE.moddedCrops) return false;
        // Any BlockItem that places a CropBlock counts as a seed, whatever its namespace.
        if (held.getItem() instanceof BlockItem bi && bi.getBlock() instanceof CropBlock) return true;
        Identifier name = BuiltInRegistries.ITEM.getKey(held.getItem());
        return name.getNamespace().equals("farmersdelight") && (name.getPath().endsWith("_seeds")
                || name.getPath().equals("cabbage") || name.getPath().equals("onion")
                || name.getPath().equals("rice") || name.getPath().equals("tomato"));
    }

    // =========================================================================
    // Shearing (trim plants, save growth; restore on second shear)
    // =========================================================================

    /**
     * Shear a plant if it's a valid, enabled target. The first shear saves its
     * age and sets it to the maximum; shearing a trimmed plant again resumes growth.
     */
    private static boolean shear(ServerLevel level, Player player, BlockPos clicked, BlockState clickedState) {
        GardenConfig cfg = GardenConfig.INSTANCE;
        BlockPos target = clicked;
        BlockState state = clickedState;
        // a click on a hop body trims its tip
        if (hopBody(state) && cfg.trimHops) {
            // If no tip lies within 32 blocks, the clicked body is kept as the target. A body
            // matches none of the four cases below, so shear returns false.
            target = hopTipPos(level, clicked);
            state = level.getBlockState(target);
        }
        // && binds tighter than ||, so each plant kind is paired with its own config flag.
        boolean vine = state.is(Blocks.VINE) && cfg.trimVines || willowVine(state) && cfg.trimWillowVines;
        boolean high = tall(state) && cfg.trimTallPlants;
        boolean vanilla = vanillaTip(state) && cfg.toggleVanillaTips;
        boolean hops = hopTip(state) && cfg.trimHops;
        if (!vine && !high && !vanilla && !hops) return false;
        // tall plants are tracked at their root
        if (high) target = tallRoot(level, target, state);
        // The target may differ from the clicked block, through hop redirection or the tall root,
        // so permissions are checked again there.
        if (!level.mayInteract(player, target) || !level.getWorldBorder().isWithinBounds(target)) return false;

        BlockState targetState = level.getBlockState(target);
        IntegerProperty age = ageProperty(targetState);
        // Shearing toggles: a trimmed plant resumes growth, and any other plant is frozen at its
        // maximum age.
        boolean trimmed = TrimmedPositions.isTrimmed(level, target);
        if (trimmed) {
            resumeGrowth(level, target, targetState);
        } else {
            int old = 0;
            if (age != null) {
                old = targetState.getValue(age);
                // The maximum is taken over the property's values, and 25 is used only if that set
                // is empty. Example: ages 0..25 at age 7 store 7 and set 25.
                int max = age.getPossibleValues().stream().mapToInt(Integer::intValue).max().orElse(25);
                level.setBlock(target, targetState.setValue(age, max), 3);
            }
            // The state from before the change and the prior age are recorded. Plants without an
            // age store 0.
            TrimmedPositions.setTrimmed(level, target, targetState, true, old);
        }
        if (cfg.sounds)
            level.playSound(null, clicked, SoundEvents.SHEEP_SHEAR, SoundSource.BLOCKS, 0.75f,
                    trimmed ? 1.2f : 0.9f);
        if (cfg.particles)
            level.sendParticles(ParticleTypes.COMPOSTER, clicked.getX() + 0.5, clicked.getY() + 0.55,
                    clicked.getZ() + 0.5, 5, 0.15, 0.2, 0.15, 0.01);
        return true;
    }

    /** Restores the saved age (or the minimum if it was already maxed) and forgets the trim. */
    static void resumeGrowth(ServerLevel level, BlockPos pos, BlockState state) {
        IntegerProperty age = ageProperty(state);
        if (age != null) {
            int prior = TrimmedPositions.priorAge(level, pos);
            int minimum = age.getPossibleValues().stream().mapToInt(Integer::intValue).min().orElse(0);
            int maximum = age.getPossibleValues().stream().mapToInt(Integer::intValue).max().orElse(25);
            // A plant that was already at its maximum restarts at the minimum, so it does not
            // refreeze immediately. Example: max 25 with prior 7 gives 7, and prior 25 gives 0.
            // Math.max keeps the value within range.
            int restoredAge = prior >= maximum ? minimum : Math.max(minimum, prior);
            level.setBlockAndUpdate(pos, state.setValue(age, restoredAge));
        }
        // The record is cleared even for plants with no age property.
        TrimmedPositions.clear(level, pos);
    }

    /** Forgets the trim of a broken block (and of its tall-plant root). */
    private void onBreak(BreakBlockEvent event) {
        // A cancelled break leaves the trim record in place.
        if (event.isCanceled()) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        BlockPos pos = event.getPos();
        BlockState state = event.getState();
        TrimmedPositions.clear(level, pos);
        // Breaking any block of a column clears the root's record. tallRoot walks down from pos,
        // so it does not depend on the broken block itself.
        if (tall(state)) TrimmedPositions.clear(level, tallRoot(level, pos, state));
    }

    private static final String COFFEE = "java_delight";

    /** Harvests a mature crop, except Java's Delight coffee plants. */
    private static boolean tryHarvestCrop(ServerLevel level, Player player,
            BlockPos pos, BlockState state, CropBlock crop, ItemStack held) {
        // Coffee plants are left out of right-click harvest. Returning false lets useBlock go on
        // to the fruit and cocoa checks.
        if (named(state, COFFEE, "arabica_coffee") || named(state, COFFEE, "robusta_coffee"))
            return false;
        return Harvesting.harvestCrop(level, player, pos, state, crop, held);
    }
}
