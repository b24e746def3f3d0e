// Stand-in for Minecraft's Player (not the real game class): a named player with an inventory, an open menu and the chat it was sent.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Messages from sendSystemMessage are logged and kept in a list for getMessages rather than sent
 * to a client, and creative mode is a plain field set by setCreative, where the game takes it from
 * the player's game mode.
 */
public abstract class Player extends LivingEntity {
    private static final Logger LOGGER = LoggerFactory.getLogger(Player.class);

    private final String name;
    private final Inventory inventory = new Inventory();
    private final List<Component> messages = new ArrayList<>();
    private boolean creative;
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public AbstractContainerMenu containerMenu = inventoryMenu;

    protected Player(Level level, String name) {
        // Offline players get their UUID from their name, as in the game.
        super(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND, stack);
    }

    public boolean isCreative() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public void sendSystemMessage(Component message) {
        LOGGER.info("[chat to {}] {}", name, message.getString());
        messages.add(message);
    }

    /** The chat messages this player was sent, oldest first. */
    public List<Component> getMessages() {
        return messages;
    }

    public void closeContainer() {
        containerMenu = inventoryMenu;
    }
}
