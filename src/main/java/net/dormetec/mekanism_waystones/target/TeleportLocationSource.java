package net.dormetec.mekanism_waystones.target;

import io.netty.buffer.ByteBuf;

import net.dormetec.mekanism_waystones.compat.curios.CuriosCompat;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a reference to an ItemStack's location, supporting retrieval and mutation.
 * Instances of this class do not hold references to the actual ItemStack.
 * The slot index is 0/1 for main/off hand, the Curios slot index, or the inventory index;
 * the Curios identifier is an empty string when not using Curios.
 */
public class TeleportLocationSource {
	/**
	 * The ordinal is sent over the network, so reordering these constants breaks client and server
	 * compatibility.
	 */
	public enum SourceType {
		HAND,
		CURIOS,
		INVENTORY
	}

	public static final StreamCodec<ByteBuf, SourceType> SOURCE_TYPE_STREAM_CODEC =
			ByteBufCodecs.VAR_INT.map(i -> SourceType.values()[i], Enum::ordinal);

	public static final StreamCodec<ByteBuf, TeleportLocationSource> STREAM_CODEC = StreamCodec.composite(
			SOURCE_TYPE_STREAM_CODEC, TeleportLocationSource::getType,
			ByteBufCodecs.VAR_INT, TeleportLocationSource::getSlotIndex,
			ByteBufCodecs.STRING_UTF8, TeleportLocationSource::getCuriosIdentifier,
			TeleportLocationSource::new
	);

	private final SourceType type;
	private final int slotIndex;
	private final String curiosIdentifier;

	public TeleportLocationSource(SourceType type, int slotIndex, @Nullable String curiosIdentifier) {
		this.type = type;
		this.slotIndex = slotIndex;
		// A null identifier is stored as "" so STRING_UTF8 encoding never receives null.
		this.curiosIdentifier = curiosIdentifier != null ? curiosIdentifier : "";
	}

	public static TeleportLocationSource ofHand(InteractionHand hand) {
		// 0 stands for the main hand and 1 for the off hand, matching getHand below.
		return new TeleportLocationSource(SourceType.HAND, hand == InteractionHand.MAIN_HAND ? 0 : 1, "");
	}

	public static TeleportLocationSource ofCurios(String identifier, int slotIndex) {
		return new TeleportLocationSource(SourceType.CURIOS, slotIndex, identifier);
	}

	public static TeleportLocationSource ofInventory(int slotIndex) {
		return new TeleportLocationSource(SourceType.INVENTORY, slotIndex, "");
	}

	public SourceType getType() {
		return type;
	}

	public int getSlotIndex() {
		return slotIndex;
	}

	public String getCuriosIdentifier() {
		return curiosIdentifier;
	}

	public InteractionHand getHand() {
		// Any index other than 0 maps to OFF_HAND.
		return slotIndex == 0 ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
	}

	/**
	 * Retrieves the current ItemStack from the player for this location,
	 * fetching it from the container on each call.
	 */
	@NotNull
	public ItemStack findItem(Player player) {
		if (player == null) return ItemStack.EMPTY;
		switch (type) {
			case HAND:
				return player.getItemInHand(getHand());
			case CURIOS:
				// Without Curios loaded, CURIOS sources resolve to EMPTY instead of failing.
				if (CuriosCompat.isLoaded()) {
					ItemStack found = CuriosCompat.getItem(player, curiosIdentifier, slotIndex);
					if (!found.isEmpty()) {
						return found;
					}
				}
				return ItemStack.EMPTY;
			case INVENTORY:
				// Out-of-range inventory indices give EMPTY rather than throwing.
				if (slotIndex >= 0 && slotIndex < player.getInventory().getContainerSize()) {
					return player.getInventory().getItem(slotIndex);
				}
				return ItemStack.EMPTY;
			default:
				return ItemStack.EMPTY;
		}
	}

	/**
	 * Replaces the ItemStack at this location in the player's container.
	 */
	public void setItem(Player player, ItemStack stack) {
		if (player == null) return;
		switch (type) {
			case HAND:
				player.setItemInHand(getHand(), stack);
				break;
			case CURIOS:
				// If Curios is not loaded, or the index is out of range for the inventory below,
				// the write is silently dropped.
				if (CuriosCompat.isLoaded()) {
					CuriosCompat.setItem(player, curiosIdentifier, slotIndex, stack);
				}
				break;
			case INVENTORY:
				if (slotIndex >= 0 && slotIndex < player.getInventory().getContainerSize()) {
					player.getInventory().setItem(slotIndex, stack);
				}
				break;
		}
	}
}
