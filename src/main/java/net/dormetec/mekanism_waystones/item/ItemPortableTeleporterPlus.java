/*
 * Defines the rechargeable, owner-bound portable teleporter item. Energy, owner and quick target
 * are stored as data components on the stack, and setEnergy clamps energy to the configured
 * maximum. Every use first runs checkOrSetOwner, which claims an unowned stack or rejects other
 * players. A sneaking use then teleports straight to the stored quick target through
 * TeleportExecutionService, while a normal use opens the shared menu with the energy, quick
 * target, favorites and destinations. The energy bar and the tooltip both read the same energy
 * component and configured maximum.
 */
package net.dormetec.mekanism_waystones.item;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.dormetec.mekanism_waystones.config.TeleporterConfig;
import net.dormetec.mekanism_waystones.menu.PortableTeleporterPlusMenu;
import net.dormetec.mekanism_waystones.registration.ModDataComponents;
import net.dormetec.mekanism_waystones.target.PlayerFavoritesService;
import net.dormetec.mekanism_waystones.target.TeleportDestinationService;
import net.dormetec.mekanism_waystones.target.TeleportExecutionService;
import net.dormetec.mekanism_waystones.target.TeleportLocationSource;
import net.dormetec.mekanism_waystones.target.TeleportTarget;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class ItemPortableTeleporterPlus extends Item {

    public static final int MAX_ENERGY = 800_000;
    public static final int MAX_TRANSFER = 800_000;

    /**
     * Bar width, clamping and the tooltip read their limits through these config-backed accessors,
     * not through MAX_ENERGY or MAX_TRANSFER.
     */
    public static int getMaxEnergy() {
        return TeleporterConfig.getMaxEnergy();
    }

    public static int getMaxTransfer() {
        return TeleporterConfig.getMaxTransfer();
    }

    private static final int ENERGY_BAR_COLOR = 0x38D648;

    public ItemPortableTeleporterPlus(Properties properties) {
        // Single-item stacks keep energy, owner and quick target tied to one item.
        super(properties.stacksTo(1).rarity(Rarity.RARE));
    }

    public static int getEnergy(ItemStack stack) {
        // A stack without the energy component reads as 0.
        return stack.getOrDefault(ModDataComponents.ENERGY.get(), 0);
    }

    public static void setEnergy(ItemStack stack, int energy) {
        // Clamps into the range 0 to the maximum, so negative input becomes 0 and larger input is
        // cut down. With a maximum of 800,000, setEnergy(stack, 900_000) stores 800,000.
        stack.set(ModDataComponents.ENERGY.get(), Math.clamp(energy, 0, getMaxEnergy()));
    }

    @Override
    public boolean isBarVisible(@NotNull ItemStack stack) {
        return true;
    }

    @Override
    public int getBarWidth(@NotNull ItemStack stack) {
        int max = getMaxEnergy();
        // Scales energy to the full 13-wide bar. For example, 400,000 of 800,000 gives 6.5, which
        // rounds to 7. A maximum of 0 or less yields an empty bar instead of a division by zero.
        return max > 0 ? Math.round(13.0f * getEnergy(stack) / max) : 0;
    }

    @Override
    public int getBarColor(@NotNull ItemStack stack) {
        return ENERGY_BAR_COLOR;
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context,
                                @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);

        // The owner name shown is the one stored when the stack was claimed, not looked up again.
        TeleporterOwner owner = stack.get(ModDataComponents.OWNER.get());
        if (owner != null) {
            tooltip.add(Component.translatable("tooltip.mekanism_waystones.owner",
                    owner.name()).withStyle(ChatFormatting.AQUA));
        } else {
            tooltip.add(Component.translatable("tooltip.mekanism_waystones.no_owner")
                    .withStyle(ChatFormatting.GRAY));
        }

        // Locale.US keeps the digit grouping the same on every client.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        int currentEnergy = getEnergy(stack);
        tooltip.add(Component.translatable("tooltip.mekanism_waystones.energy",
                nf.format(currentEnergy), nf.format(getMaxEnergy()))
                .withStyle(ChatFormatting.GREEN));

        // The quick-target line appears only once a quick target has been stored on the stack.
        TeleportTarget quickTarget = stack.get(ModDataComponents.QUICK_TARGET.get());
        if (quickTarget != null) {
            tooltip.add(Component.translatable("tooltip.mekanism_waystones.quick_target",
                    quickTarget.name()).withStyle(ChatFormatting.GOLD));
        }

        tooltip.add(Component.translatable("tooltip.mekanism_waystones.portable_teleporter_plus.desc")
                .withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("tooltip.mekanism_waystones.portable_teleporter_plus.quick_hint")
                .withStyle(ChatFormatting.GRAY));
    }

    /**
     * Returns true after claiming an unowned stack for the player, and true when the player's UUID
     * matches the stored one. Otherwise it sends a red message and returns false. The claim is
     * written onto the stack, so it stays with the item.
     */
    public static boolean checkOrSetOwner(Player player, ItemStack stack) {
        TeleporterOwner owner = stack.get(ModDataComponents.OWNER.get());
        if (owner == null) {
            // Stores the display name alongside the UUID, so tooltips and messages can show it
            // without resolving the player.
            TeleporterOwner newOwner = new TeleporterOwner(player.getUUID(), player.getName().getString());
            stack.set(ModDataComponents.OWNER.get(), newOwner);
            player.sendSystemMessage(Component.translatable("message.mekanism_waystones.owner_registered",
                    player.getName().getString()).withStyle(ChatFormatting.GREEN));
            return true;
        } else if (!owner.isOwner(player.getUUID())) {
            player.sendSystemMessage(Component.translatable("message.mekanism_waystones.not_owner",
                    owner.name()).withStyle(ChatFormatting.RED));
            return false;
        }
        return true;
    }

    /**
     * Opens the shared portable teleporter UI for the given item stack and location source.
     *
     * <p>Sends all available destinations in the open-menu packet so the GUI can populate the
     * destination list immediately.
     */
    public static void openGui(ServerPlayer serverPlayer, ItemStack stack, TeleportLocationSource source) {
        // A failed owner check stops here, before any destination lookup or menu creation, and
        // checkOrSetOwner has already told the player why.
        if (!checkOrSetOwner(serverPlayer, stack)) return;

        List<TeleportTarget> destinations = TeleportDestinationService.getAvailableTargets(serverPlayer, false);
        int currentEnergy = getEnergy(stack);
        // Energy and quick target are read once and captured by both the menu factory and the
        // buffer writer, so the server menu and the client see the same snapshot.
        TeleportTarget quickTarget = stack.get(ModDataComponents.QUICK_TARGET.get());
        Set<String> favorites = PlayerFavoritesService.getFavorites(serverPlayer);

        serverPlayer.openMenu(
                new SimpleMenuProvider(
                        (id, inv, p) -> new PortableTeleporterPlusMenu(id, inv, source, destinations, currentEnergy, quickTarget,
                                new ArrayList<>(favorites), false),
                        Component.translatable("item.mekanism_waystones.portable_teleporter_plus")
                ),
                buf -> {
                    TeleportLocationSource.STREAM_CODEC.encode(buf, source);
                    buf.writeVarInt(currentEnergy);
                    buf.writeBoolean(false); // not disposable
                    // A presence flag goes before the optional target, so the reader knows whether
                    // a TeleportTarget follows.
                    if (quickTarget != null) {
                        buf.writeBoolean(true);
                        TeleportTarget.STREAM_CODEC.encode(buf, quickTarget);
                    } else {
                        buf.writeBoolean(false);
                    }
                    ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()).encode(buf, new ArrayList<>(favorites));
                    TeleportTarget.STREAM_CODEC.apply(ByteBufCodecs.list()).encode(buf, destinations);
                }
        );
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> use(@NotNull Level level, @NotNull Player player,
                                                   @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            // Sneaking selects the quick teleport; otherwise the menu opens.
            if (serverPlayer.isShiftKeyDown()) {
                executeQuickTeleport(serverPlayer, stack, TeleportLocationSource.ofHand(hand));
            } else {
                openGui(serverPlayer, stack, TeleportLocationSource.ofHand(hand));
            }
        }

        // Reports success even when the owner check rejected the player.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    private static void executeQuickTeleport(ServerPlayer serverPlayer, ItemStack stack, TeleportLocationSource source) {
        if (!checkOrSetOwner(serverPlayer, stack)) return;

        // A quick teleport needs a stored target. Without one, the player gets a message and
        // executeTeleport is never called.
        TeleportTarget quickTarget = stack.get(ModDataComponents.QUICK_TARGET.get());
        if (quickTarget == null) {
            serverPlayer.sendSystemMessage(Component.translatable("message.mekanism_waystones.quick_target_not_set")
                    .withStyle(ChatFormatting.RED));
            return;
        }

        TeleportExecutionService.Result result = TeleportExecutionService.executeTeleport(serverPlayer, stack, quickTarget);
        // Only failures produce a message here, and the default branch covers any other result
        // that is not success.
        if (result != TeleportExecutionService.Result.SUCCESS) {
            Component msg = switch (result) {
                case INSUFFICIENT_ENERGY -> Component.translatable("message.mekanism_waystones.insufficient_energy");
                case TARGET_NOT_FOUND -> Component.translatable("message.mekanism_waystones.target_not_found");
                case NOT_OWNER -> Component.translatable("message.mekanism_waystones.not_owner_generic");
                case UNSAFE_DESTINATION -> Component.translatable("message.mekanism_waystones.unsafe_destination");
                default -> Component.translatable("message.mekanism_waystones.teleport_failed");
            };
            // copy() gives a mutable component, so the red style can be applied to msg, which is
            // typed as Component.
            serverPlayer.sendSystemMessage(msg.copy().withStyle(ChatFormatting.RED));
        }
    }
}
