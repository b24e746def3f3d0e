/*
 * Checks the rules under the screen by calling the services directly. It covers what
 * TeleportCostCalculator charges, which targets TeleportDestinationService lists for a player, and
 * when TeleportExecutionService refuses or lands a teleport. Refusals go through refused(), which
 * also checks that energy, position and level are unchanged. The four cost settings are changed on
 * the shared config and reset after each test; the listing and teleport tests each build their own
 * Game.
 */
package net.dormetec.mekanism_waystones;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import mekanism.api.security.SecurityMode;
import mekanism.common.content.teleporter.TeleporterFrequency;
import mekanism.common.lib.frequency.FrequencyType;
import mekanism.common.tile.TileEntityTeleporter;

import net.blay09.mods.waystones.api.WaystoneTypes;
import net.blay09.mods.waystones.api.WaystoneVisibility;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.blay09.mods.waystones.core.WaystoneImpl;
import net.blay09.mods.waystones.core.WaystoneManagerImpl;
import net.dormetec.mekanism_waystones.config.TeleporterConfig;
import net.dormetec.mekanism_waystones.item.ItemPortableTeleporterPlus;
import net.dormetec.mekanism_waystones.target.AccessScope;
import net.dormetec.mekanism_waystones.target.TargetType;
import net.dormetec.mekanism_waystones.target.TeleportDestinationService;
import net.dormetec.mekanism_waystones.target.TeleportExecutionService;
import net.dormetec.mekanism_waystones.target.TeleportExecutionService.Result;
import net.dormetec.mekanism_waystones.target.TeleportTarget;
import net.dormetec.mekanism_waystones.util.TeleportCostCalculator;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RulesTest {
    private static final TeleporterConfig CONFIG = TeleporterConfig.INSTANCE;

    @AfterEach
    void restoreConfig() {
        CONFIG.crossDimensionCost.set(TeleporterConfig.DEFAULT_CROSS_DIMENSION_COST);
        CONFIG.distancePerFe.set(TeleporterConfig.DEFAULT_DISTANCE_PER_FE);
        CONFIG.baseCost.set(TeleporterConfig.DEFAULT_BASE_COST);
        CONFIG.maxCost.set(TeleporterConfig.DEFAULT_MAX_COST);
    }

    // Same spot free, distance rounded up per distancePerFe, base cost added, capped; cross-dimension flat and capped.
    @Test
    void cost() {
        Vec3 here = new Vec3(0, 64, 0);
        Vec3 far = new Vec3(1500, 64, 0);
        CONFIG.baseCost.set(7);
        // The same spot costs nothing, even with a base cost of 7.
        assertEquals(0, cost(Level.OVERWORLD, here, here));
        CONFIG.baseCost.set(0);
        // 1500 blocks at the default distancePerFe costs 2.
        assertEquals(2, cost(Level.OVERWORLD, here, far));
        CONFIG.distancePerFe.set(400.0);
        // 900 / 400 = 2.25 rounds up to 3.
        assertEquals(3, cost(Level.OVERWORLD, here, new Vec3(900, 64, 0)));
        CONFIG.distancePerFe.set(1000.0);
        CONFIG.baseCost.set(7);
        // 1500 / 1000 = 1.5 rounds up to 2, and the base cost of 7 makes 9.
        assertEquals(9, cost(Level.OVERWORLD, here, far));
        CONFIG.maxCost.set(5);
        assertEquals(5, cost(Level.OVERWORLD, here, far));
        CONFIG.maxCost.set(TeleporterConfig.DEFAULT_MAX_COST);
        CONFIG.crossDimensionCost.set(300);
        // Cross-dimension trips cost the flat 300 whatever the distance, from the same spot or
        // 900,000 blocks away.
        assertEquals(300, cost(Level.NETHER, here, here));
        assertEquals(300, cost(Level.NETHER, here, new Vec3(900000, 64, 0)));
        CONFIG.maxCost.set(100);
        // The flat cross-dimension cost is capped too: 300 becomes 100.
        assertEquals(100, cost(Level.NETHER, here, here));
    }

    // Shared frequencies once, several teleporters numbered, invalid ones out, disposable public only, waystone scopes.
    @Test
    void destinations() {
        Game game = new Game();
        ServerPlayer player = game.join("Ann");
        ServerPlayer other = game.join("Bob");
        TeleporterFrequency hub = Game.frequency("Hub", player, SecurityMode.PUBLIC, game.overworld, new BlockPos(0, 64, 50));
        // Hub is also filed in Ann's private manager, yet it is listed once, as PUBLIC.
        FrequencyType.TELEPORTER.getManagerWrapper().getPrivateManager(player.getUUID()).addFrequency(hub);
        TeleporterFrequency twin = Game.frequency("Twin", player, SecurityMode.PRIVATE, game.overworld, new BlockPos(10, 64, 0));
        // A second teleporter on Twin, in the nether, makes the list number its entries #1 and #2.
        new TileEntityTeleporter(game.nether, new BlockPos(10, 64, 0), twin);
        Game.frequency("Club", player, SecurityMode.TRUSTED, game.overworld, new BlockPos(20, 64, 0));
        // Invalid frequencies, like the invalid Broken waystone, are left out.
        Game.frequency("Gone", player, SecurityMode.PUBLIC, game.overworld, new BlockPos(30, 64, 0)).setValid(false);
        ((WaystoneImpl) game.waystone("Broken", game.overworld, new BlockPos(0, 64, 90), WaystoneVisibility.GLOBAL)).setValid(false);
        game.waystone("Plaza", game.overworld, new BlockPos(0, 64, 60), WaystoneVisibility.GLOBAL);
        // A sharestone with activation visibility that nobody activated is still listed as SHARED.
        WaystoneManagerImpl.get(game.server).addWaystone(new WaystoneImpl("Stone", Level.NETHER, new BlockPos(5, 64, 5),
                WaystoneTypes.SHARESTONE, WaystoneVisibility.ACTIVATION));
        // Home is activated by Ann and listed as PERSONAL. Camp is global and stays SHARED even
        // after activation.
        WaystonesAPI.activatePlayerWaystone(player, game.waystone("Home", game.overworld, new BlockPos(0, 64, 70), WaystoneVisibility.ACTIVATION));
        WaystonesAPI.activatePlayerWaystone(player, game.waystone("Camp", game.overworld, new BlockPos(0, 64, 80), WaystoneVisibility.GLOBAL));
        // Bobs is activated only by Bob, so it is not in Ann's list.
        WaystonesAPI.activatePlayerWaystone(other, game.waystone("Bobs", game.overworld, new BlockPos(0, 64, 99), WaystoneVisibility.ACTIVATION));

        assertEquals(List.of("Camp SHARED", "Club TRUSTED", "Home PERSONAL", "Hub PUBLIC", "Plaza SHARED", "Stone SHARED",
                "Twin #1 PRIVATE", "Twin #2 PRIVATE"), listed(player, false, null));
        // The disposable listing keeps only public frequencies, so Hub is the only Mekanism entry.
        assertEquals(List.of("Hub PUBLIC"), listed(player, true, TargetType.MEKANISM));
    }

    // Stone at the feet or head, lava at the feet, or the top of the world: refused for free; water is fine.
    @Test
    void safeLanding() {
        Game game = new Game();
        ServerPlayer player = game.join("Cy");
        ItemStack stack = owned(player, 1000);
        BlockPos pos = new BlockPos(0, 64, 100);
        BlockPos landing = pos.above();
        Game.frequency("Pad", player, SecurityMode.PUBLIC, game.overworld, pos);
        // The landing spot above Roof is at the top of the world.
        Game.frequency("Roof", player, SecurityMode.PUBLIC, game.overworld, new BlockPos(0, game.overworld.getMaxBuildHeight() - 2, 100));
        TeleportTarget pad = target(player, "Pad");
        // Each case places one block, expects a refusal, then clears the block again before the
        // next case.
        for (Object[] block : new Object[][] {{landing, Blocks.STONE}, {landing.above(), Blocks.STONE}, {landing, Blocks.LAVA}}) {
            game.overworld.setBlockAndUpdate((BlockPos) block[0], ((Block) block[1]).defaultBlockState());
            refused(Result.UNSAFE_DESTINATION, player, stack, pad);
            game.overworld.setBlockAndUpdate((BlockPos) block[0], Blocks.AIR.defaultBlockState());
        }
        refused(Result.UNSAFE_DESTINATION, player, stack, target(player, "Roof"));
        game.overworld.setBlockAndUpdate(landing, Blocks.WATER.defaultBlockState());
        // Water at the feet does not block the landing.
        assertEquals(Result.SUCCESS, TeleportExecutionService.executeTeleport(player, stack, pad));
        // The player lands centred on the block, at the landing's y.
        assertEquals(new Vec3(0.5, landing.getY(), 100.5).toString(), player.position().toString());
        // The roughly 100-block trip costs 1 FE.
        assertEquals(999, ItemPortableTeleporterPlus.getEnergy(stack));
    }

    // Ownership, then the target, then energy; a listed waystone in a missing level is not found.
    @Test
    void refusals() {
        Game game = new Game();
        ServerPlayer owner = game.join("Di");
        ServerPlayer thief = game.join("Ed");
        ItemStack stack = owned(owner, 1000);
        Game.frequency("Far", owner, SecurityMode.PUBLIC, game.overworld, new BlockPos(0, 64, 4500));
        ResourceKey<Level> end = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));
        WaystoneManagerImpl.get(game.server).addWaystone(new WaystoneImpl("Lost", end, new BlockPos(0, 64, 0), WaystoneTypes.WAYSTONE,
                WaystoneVisibility.GLOBAL));
        TeleportTarget far = target(owner, "Far");
        TeleportTarget unknown = new TeleportTarget(TargetType.MEKANISM, "Nowhere@0", "Nowhere", Level.OVERWORLD, new BlockPos(0, 64, 0), 0,
                AccessScope.PUBLIC);

        // The thief is refused as NOT_OWNER even for an unknown target, so ownership is checked
        // before the target.
        refused(Result.NOT_OWNER, thief, stack, unknown);
        // An unowned stack is refused here rather than claimed.
        refused(Result.NOT_OWNER, owner, Game.teleporter(1000), far);
        // Lost is listed, but the Game has no level for the_end, so it is not found.
        refused(Result.TARGET_NOT_FOUND, owner, stack, target(owner, "Lost"));
        ItemPortableTeleporterPlus.setEnergy(stack, 0);
        // With no energy and an unknown target the answer is TARGET_NOT_FOUND, so the target is
        // checked before energy.
        refused(Result.TARGET_NOT_FOUND, owner, stack, unknown);
        ItemPortableTeleporterPlus.setEnergy(stack, 4);
        // The 4,500-block trip to Far costs 5 FE: 4 is refused and 5 succeeds, leaving 0.
        refused(Result.INSUFFICIENT_ENERGY, owner, stack, far);
        ItemPortableTeleporterPlus.setEnergy(stack, 5);
        assertEquals(Result.SUCCESS, TeleportExecutionService.executeTeleport(owner, stack, far));
        assertEquals(0, ItemPortableTeleporterPlus.getEnergy(stack));
    }

    private static int cost(ResourceKey<Level> toDim, Vec3 from, Vec3 to) {
        // Every trip starts in the overworld; only the destination dimension varies.
        return TeleportCostCalculator.calculateCost(Level.OVERWORLD, from, toDim, to);
    }

    private static ItemStack owned(ServerPlayer player, int energy) {
        ItemStack stack = Game.teleporter(energy);
        // The first check on an unowned stack claims it for this player and returns true.
        assertTrue(ItemPortableTeleporterPlus.checkOrSetOwner(player, stack));
        return stack;
    }

    private static TeleportTarget target(ServerPlayer player, String name) {
        // The non-disposable listing; throws if no target has that name.
        return TeleportDestinationService.getAvailableTargets(player, false).stream()
                .filter(t -> t.name().equals(name)).findFirst().orElseThrow();
    }

    /** The sorted "name scope" entries of the player's list, of one type or all. */
    private static List<String> listed(ServerPlayer player, boolean disposable, TargetType type) {
        return TeleportDestinationService.getAvailableTargets(player, disposable).stream()
                .filter(t -> type == null || t.type() == type).map(t -> t.name() + " " + t.scope()).sorted().toList();
    }

    private static void refused(Result expected, ServerPlayer player, ItemStack stack, TeleportTarget target) {
        // The state is recorded before the call, so a refusal must change nothing: not energy,
        // position or level.
        Vec3 before = player.position();
        Level level = player.level();
        int energy = ItemPortableTeleporterPlus.getEnergy(stack);
        assertEquals(expected, TeleportExecutionService.executeTeleport(player, stack, target));
        assertEquals(energy, ItemPortableTeleporterPlus.getEnergy(stack));
        assertEquals(0, before.distanceTo(player.position()));
        assertSame(level, player.level());
    }
}
