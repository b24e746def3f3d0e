/*
 * Carries out a server-side teleport for a player using a teleporter item and reports the outcome
 * as a Result. Non-disposable items must be owned by the player. The requested target is then
 * looked up again through TeleportDestinationService. Non-disposable items must also hold enough
 * energy for the calculated cost. The code then resolves the target dimension and sends the
 * teleport to either the Waystones API or a Mekanism teleporter block, depending on the target
 * type. Energy or one disposable item is taken only after a SUCCESS result, so every failure
 * leaves the stack unchanged.
 */
package net.dormetec.mekanism_waystones.target;

import com.mojang.datafixers.util.Either;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import mekanism.common.tile.TileEntityTeleporter;
import mekanism.common.util.WorldUtils;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystoneTeleportContext;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.blay09.mods.waystones.api.error.WaystoneTeleportError;
import net.dormetec.mekanism_waystones.MekanismTPforWaystones;
import net.dormetec.mekanism_waystones.item.ItemPortableTeleporterPlus;
import net.dormetec.mekanism_waystones.item.TeleporterOwner;
import net.dormetec.mekanism_waystones.registration.ModDataComponents;
import net.dormetec.mekanism_waystones.registration.ModItems;
import net.dormetec.mekanism_waystones.util.TeleportCostCalculator;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

public final class TeleportExecutionService {

	public enum Result {
		SUCCESS,
		NOT_OWNER,
		INSUFFICIENT_ENERGY,
		TARGET_NOT_FOUND,
		UNSAFE_DESTINATION,
		CANCELLED_OR_FAILED
	}

	private TeleportExecutionService() {}

	/**
	 * Each check returns early with its own Result, and nothing is charged until the teleport
	 * itself has succeeded.
	 */
	public static Result executeTeleport(ServerPlayer player, ItemStack stack, TeleportTarget requestedTarget) {
		boolean isDisposable = stack.is(ModItems.DISPOSABLE_TELEPORTER.get());

		if (!isDisposable) {
			TeleporterOwner owner = stack.get(ModDataComponents.OWNER.get());
			if (owner == null || !owner.isOwner(player.getUUID())) {
				MekanismTPforWaystones.LOGGER.warn("Ownership check failed: player '{}' is not the owner of the device", player.getName().getString());
				return Result.NOT_OWNER;
			}
		}

		// Only the requested type and id are passed on; the name, dimension and position used from
		// here on come from the resolved target.
		Optional<TeleportTarget> verifiedTargetOpt = TeleportDestinationService.resolveTarget(player, requestedTarget.type(), requestedTarget.id(), isDisposable);
		if (verifiedTargetOpt.isEmpty()) {
			MekanismTPforWaystones.LOGGER.warn("Unverified target request from player '{}': type={}, id={}, isDisposable={}", player.getName().getString(), requestedTarget.type(), requestedTarget.id(), isDisposable);
			return Result.TARGET_NOT_FOUND;
		}

		TeleportTarget verifiedTarget = verifiedTargetOpt.get();
		// Both values stay 0 for disposable items, which skip the energy check and are paid for
		// with the item instead.
		int cost = 0;
		int currentEnergy = 0;

		if (!isDisposable) {
			// The cost is measured as the screen measures it, from the player's current position to
			// the verified target.
			cost = TeleportCostCalculator.calculateCost(player, verifiedTarget);
			currentEnergy = ItemPortableTeleporterPlus.getEnergy(stack);
			if (currentEnergy < cost) {
				MekanismTPforWaystones.LOGGER.debug("Insufficient energy for player '{}': current={}, required={}", player.getName().getString(), currentEnergy, cost);
				return Result.INSUFFICIENT_ENERGY;
			}
		}

		ServerLevel targetLevel = player.server.getLevel(verifiedTarget.dimension());
		if (targetLevel == null) {
			MekanismTPforWaystones.LOGGER.warn("Target level not found: {}", verifiedTarget.dimension());
			return Result.TARGET_NOT_FOUND;
		}

		// Target types other than WAYSTONE and MEKANISM fall through without teleporting and keep
		// this value.
		Result result = Result.CANCELLED_OR_FAILED;

		if (verifiedTarget.type() == TargetType.WAYSTONE) {
			result = teleportToWaystone(player, targetLevel, verifiedTarget);
		} else if (verifiedTarget.type() == TargetType.MEKANISM) {
			result = teleportToMekanism(player, targetLevel, verifiedTarget);
		}

		if (result == Result.SUCCESS) {
			if (isDisposable) {
				if (!player.isCreative()) {
					// Creative players keep their disposable item; the success log still reports
					// one item consumed.
					stack.shrink(1);
				}
				MekanismTPforWaystones.LOGGER.info("Disposable teleport successful for player '{}' to '{}'. Consumed 1 item.", player.getName().getString(), verifiedTarget.name());
			} else {
				// Uses the energy read before the teleport; for example, 1000 FE with a cost of
				// 300 leaves 700.
				ItemPortableTeleporterPlus.setEnergy(stack, currentEnergy - cost);
				MekanismTPforWaystones.LOGGER.info("Teleport successful for player '{}' to '{}'. Consumed {} FE.", player.getName().getString(), verifiedTarget.name(), cost);
			}
		}

		return result;
	}

	private static Result teleportToWaystone(ServerPlayer player, ServerLevel targetLevel, TeleportTarget target) {
		try {
			// The id must parse as a UUID; an IllegalArgumentException from a malformed id is
			// caught below and becomes CANCELLED_OR_FAILED.
			UUID waystoneUid = UUID.fromString(target.id());
			
			Optional<Waystone> waystoneOpt = WaystonesAPI.getWaystone(targetLevel, waystoneUid);
			
			if (waystoneOpt.isEmpty()) {
				MekanismTPforWaystones.LOGGER.warn("Waystone entity not found for UUID '{}' in dimension '{}'", target.id(), target.dimension());
				return Result.TARGET_NOT_FOUND;
			}
			
			Waystone waystone = waystoneOpt.get();
			WaystoneTeleportContext context = WaystonesAPI.createUnboundTeleportContext(player, waystone);
			
			// The left side holds the entities that were moved and counts as success; the right
			// side holds the Waystones error.
			Either<List<Entity>, WaystoneTeleportError> teleportResult = WaystonesAPI.tryTeleport(context);
			
			if (teleportResult.left().isPresent()) {
				return Result.SUCCESS;
			} else {
				WaystoneTeleportError error = teleportResult.right().orElse(null);
				MekanismTPforWaystones.LOGGER.warn("Waystones teleport failed: {}", error);
				return Result.CANCELLED_OR_FAILED;
			}
		} catch (Exception e) {
			MekanismTPforWaystones.LOGGER.error("Exception during Waystones teleport to '{}'", target.name(), e);
			return Result.CANCELLED_OR_FAILED;
		}
	}

	private static Result teleportToMekanism(ServerPlayer player, ServerLevel targetLevel, TeleportTarget target) {
		try {
			BlockPos pos = target.pos();
			if (!WorldUtils.isBlockLoaded(targetLevel, pos)) {
				// Forces the chunk to load so the block entity can be read; >> 4 turns block
				// coordinates into chunk coordinates with floor rounding, so x = -17 gives chunk
				// -2.
				targetLevel.getChunkSource().getChunk(pos.getX() >> 4, pos.getZ() >> 4, true);
			}

			TileEntityTeleporter teleporter = WorldUtils.getTileEntity(TileEntityTeleporter.class, targetLevel, pos);
			if (teleporter == null) {
				MekanismTPforWaystones.LOGGER.warn("Mekanism teleporter not found at {} in {}", pos, target.dimension());
				return Result.TARGET_NOT_FOUND;
			}

			// The player lands at the teleporter's own target position, not at the stored pos of
			// the block.
			BlockPos targetPos = teleporter.getTeleporterTargetPos();
			if (targetPos == null || !isSafeLandingPosition(targetLevel, targetPos)) {
				MekanismTPforWaystones.LOGGER.warn("Landing position {} is unsafe or invalid in {}", targetPos, target.dimension());
				return Result.UNSAFE_DESTINATION;
			}

			double oldX = player.getX();
			double oldY = player.getY();
			double oldZ = player.getZ();
			ServerLevel oldLevel = player.serverLevel();

			// Adding 0.5 centres the player on the block horizontally, and the player keeps their
			// current facing.
			player.teleportTo(targetLevel, targetPos.getX() + 0.5D, targetPos.getY(), targetPos.getZ() + 0.5D, player.getYRot(), player.getXRot());

			// The departure sound plays only when the dimension changes or the player moved at
			// least 5 blocks (25 is 5 squared), so short hops play just the arrival sound.
			if (oldLevel != targetLevel || player.distanceToSqr(oldX, oldY, oldZ) >= 25.0D) {
				oldLevel.playSound(null, oldX, oldY, oldZ, SoundEvents.PLAYER_TELEPORT, SoundSource.PLAYERS);
			}
			targetLevel.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.PLAYER_TELEPORT, SoundSource.PLAYERS);
			teleporter.sendTeleportParticles();

			return Result.SUCCESS;
		} catch (Exception e) {
			MekanismTPforWaystones.LOGGER.error("Exception during Mekanism teleport to '{}'", target.name(), e);
			return Result.CANCELLED_OR_FAILED;
		}
	}

	private static boolean isSafeLandingPosition(ServerLevel level, BlockPos pos) {
		// The top block is excluded because the head block at y + 1 must also be inside the world;
		// with a max build height of 320, y can be at most 318.
		if (pos.getY() < level.getMinBuildHeight() || pos.getY() >= level.getMaxBuildHeight() - 1) {
			return false;
		}
		BlockState feet = level.getBlockState(pos);
		BlockState head = level.getBlockState(pos.above());

		// Both the feet block and the head block must be non-suffocating for a two-block-tall
		// player.
		if (feet.isSuffocating(level, pos) || head.isSuffocating(level, pos.above())) {
			return false;
		}

		// Only lava in the feet block is rejected; water and lava in the head block still pass.
		if (feet.getFluidState().is(Fluids.LAVA) || feet.getFluidState().is(Fluids.FLOWING_LAVA)) {
			return false;
		}

		return true;
	}
}
