/*
 * Defines a stackable teleporter item with no owner that opens the shared portable teleporter menu
 * when used on the server. openGui gathers the destination list and the player's favorites and
 * builds the server menu from them. It writes the same data into the open-menu buffer with zero
 * energy, the disposable flag set and no quick target. The tooltip adds a description and a
 * single-use notice.
 */
package net.dormetec.mekanism_waystones.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.dormetec.mekanism_waystones.menu.PortableTeleporterPlusMenu;
import net.dormetec.mekanism_waystones.target.PlayerFavoritesService;
import net.dormetec.mekanism_waystones.target.TeleportDestinationService;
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

public class ItemDisposableTeleporter extends Item {

    public ItemDisposableTeleporter(Properties properties) {
        super(properties.stacksTo(16).rarity(Rarity.UNCOMMON));
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context,
                                @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        tooltip.add(Component.translatable("tooltip.mekanism_waystones.disposable_teleporter.desc")
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.mekanism_waystones.disposable_teleporter.single_use")
                .withStyle(ChatFormatting.GOLD));
    }

    /**
     * Opens the shared portable teleporter UI for the given item stack and location source.
     *
     * <p>The disposable variant has no owner; the full destination list is sent in the open-menu packet.
     */
    public static void openGui(ServerPlayer serverPlayer, ItemStack stack, TeleportLocationSource source) {
        // The destination query passes true here, while the rechargeable item passes false, so the
        // two items can receive different destination lists.
        List<TeleportTarget> destinations = TeleportDestinationService.getAvailableTargets(serverPlayer, true);
        Set<String> favorites = PlayerFavoritesService.getFavorites(serverPlayer);
        // Unlike the rechargeable item, no owner check runs before the menu opens, so any player
        // can open it.
        serverPlayer.openMenu(
                new SimpleMenuProvider(
                        (id, inv, p) -> new PortableTeleporterPlusMenu(id, inv, source, destinations, 0, null,
                                new ArrayList<>(favorites), true),
                        Component.translatable("item.mekanism_waystones.disposable_teleporter")
                ),
                buf -> {
                    // The write order is source, energy, disposable flag, quick-target presence
                    // flag, favorites, then destinations. This matches the rechargeable item's
                    // openGui, except that no target follows the false flag, so a reader has to
                    // check that flag before reading a target.
                    TeleportLocationSource.STREAM_CODEC.encode(buf, source);
                    buf.writeVarInt(0); // current energy (no energy for disposable)
                    buf.writeBoolean(true);  // isDisposable = true
                    buf.writeBoolean(false); // no quick target for disposable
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
            openGui(serverPlayer, stack, TeleportLocationSource.ofHand(hand));
        }
        // Returns success on both sides, while the menu itself is only opened on the server, where
        // a ServerPlayer is available.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
