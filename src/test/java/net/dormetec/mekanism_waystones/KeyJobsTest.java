/*
 * Checks the V key path. Pressing V on the client looks for a teleporter in the last-joined
 * player's curio slot, hands and inventory. If it finds one it opens that teleporter's screen and
 * records where it came from; otherwise it reports that none was found. A Mekanism portable
 * teleporter found instead is moved into a hand while in use, swapping out whatever was there. It
 * goes back when the container closes or the player disconnects. Each press is a KeyMapping click
 * followed by a client tick, and three config switches changed here are reset after each test.
 */
package net.dormetec.mekanism_waystones;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import mekanism.api.security.SecurityMode;
import mekanism.common.registries.MekanismItems;

import net.dormetec.mekanism_waystones.config.TeleporterConfig;
import net.dormetec.mekanism_waystones.item.ItemPortableTeleporterPlus;
import net.dormetec.mekanism_waystones.registration.ModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

class KeyJobsTest {
    private final Game game = new Game();

    @AfterEach
    void restoreConfig() {
        // The shared config keeps these switches between tests unless they are reset.
        TeleporterConfig.INSTANCE.enableKeybind.set(TeleporterConfig.DEFAULT_ENABLE_KEYBIND);
        TeleporterConfig.INSTANCE.enableCurios.set(TeleporterConfig.DEFAULT_ENABLE_CURIOS);
        TeleporterConfig.INSTANCE.keybindSearchInventory.set(TeleporterConfig.DEFAULT_SEARCH_INVENTORY);
    }

    private static void pressV() {
        KeyMapping.click(InputConstants.KEY_V);
        // The click is only queued; the client tick is what runs the key handling.
        Minecraft.getInstance().tick();
    }

    private static IDynamicStackHandler charm(ServerPlayer player) {
        // Adds one more "charm" slot on each call and returns that slot type's stacks, whose slot
        // 0 the tests fill.
        CuriosApi.getCuriosInventory(player).get().addSlots("charm", 1);
        return CuriosApi.getCuriosInventory(player).get().getCurios().get("charm").getStacks();
    }

    /** The source of the open screen and the energy it shows, e.g. "INVENTORY 20 30k FE". */
    private static String opened() {
        // For example "HAND 1 3k FE": the source type, the slot index within it, then the first
        // drawn text ending in "k FE", or "?" if none is drawn.
        var source = Game.screen().getMenu().getSource();
        return source.getType() + " " + source.getSlotIndex() + " " + Game.shown().stream()
                .filter(s -> s.endsWith("k FE")).findFirst().orElse("?");
    }

    // Job 8: V finds a teleporter in the inventory; no teleporter, key off, screen open.
    @Test
    void keyOpensTeleporterFromInventory() {
        ServerPlayer player = game.join("keyV");
        player.getInventory().setItem(20, Game.teleporter(30_000));
        pressV();
        assertEquals("INVENTORY 20 30k FE", opened());
        Screen open = Game.screen();
        int messages = player.getMessages().size();
        // Pressing V with the screen already open keeps the same screen and adds no message.
        pressV();
        assertSame(open, Minecraft.getInstance().screen);
        assertEquals(messages, player.getMessages().size());
        player.closeContainer();
        // The client only drops the screen on its next tick after the server closes the container.
        Minecraft.getInstance().tick();
        assertNull(Minecraft.getInstance().screen);

        ServerPlayer empty = game.join("keyNone");
        // This player carries nothing, so the press is answered in red and no screen opens.
        pressV();
        assertNull(Minecraft.getInstance().screen);
        Game.assertMessage(empty, "No teleporter found", ChatFormatting.RED);

        ServerPlayer off = game.join("keyOff");
        off.getInventory().setItem(5, Game.teleporter(30_000));
        // With the key disabled, the press does nothing at all, not even a message.
        TeleporterConfig.INSTANCE.enableKeybind.set(false);
        pressV();
        assertNull(Minecraft.getInstance().screen);
        assertTrue(off.getMessages().isEmpty());
    }

    // Job 12: a worn curio opens and pays before the hand one, unless Curios is off.
    @Test
    void curioTeleporterOpensAndPays() {
        // Base is public and owned by another player. The curio player joins last, so the client
        // acts for them.
        Game.frequency("Base", game.join("owner"), SecurityMode.PUBLIC, game.nether, new BlockPos(0, 64, 0));
        ServerPlayer player = game.join("curio");
        ItemStack worn = Game.teleporter(10_000);
        ItemStack held = Game.teleporter(20_000);
        charm(player).setStackInSlot(0, worn);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        pressV();
        assertEquals("CURIOS 0 10k FE", opened());
        Game.clickRow(0);
        Game.click(Game.button("Teleport"));
        assertEquals(Level.NETHER, player.level().dimension());
        // The worn teleporter pays the 500 FE trip to the nether (10,000 to 9,500), and the held
        // one is untouched.
        assertEquals(9_500, ItemPortableTeleporterPlus.getEnergy(worn));
        assertEquals(20_000, ItemPortableTeleporterPlus.getEnergy(held));

        ServerPlayer noCurios = game.join("noCurio");
        charm(noCurios).setStackInSlot(0, Game.teleporter(10_000));
        noCurios.setItemInHand(InteractionHand.MAIN_HAND, Game.teleporter(20_000));
        // With Curios off, the worn teleporter is skipped and the main hand is used.
        TeleporterConfig.INSTANCE.enableCurios.set(false);
        pressV();
        assertEquals("HAND 0 20k FE", opened());
    }

    // Job 14: a Mekanism teleporter in the inventory is swapped into a hand, and back on close and logout.
    @Test
    void mekanismTeleporterSwapsIntoHand() {
        ServerPlayer player = game.join("mek");
        ItemStack mek = new ItemStack(MekanismItems.PORTABLE_TELEPORTER.get());
        ItemStack main = new ItemStack(ModItems.DISPOSABLE_BATTERY.get());
        player.getInventory().setItem(20, mek);
        // Both hands are empty, and the Mekanism teleporter goes into the off hand, leaving slot
        // 20 empty.
        pressV();
        assertSame(mek, player.getItemInHand(InteractionHand.OFF_HAND));
        assertTrue(player.getInventory().getItem(20).isEmpty());
        player.closeContainer();
        assertSame(mek, player.getInventory().getItem(20));
        assertTrue(player.getItemInHand(InteractionHand.OFF_HAND).isEmpty());

        // The disposable teleporter in the off hand is not picked by V. With the off hand full,
        // the Mekanism one goes into the empty main hand.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.DISPOSABLE_TELEPORTER.get()));
        pressV();
        assertSame(mek, player.getItemInHand(InteractionHand.MAIN_HAND));
        player.closeContainer();
        assertSame(mek, player.getInventory().getItem(20));
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());

        player.setItemInHand(InteractionHand.MAIN_HAND, main);
        // With both hands full, the off hand's disposable teleporter is swapped into slot 20.
        pressV();
        assertSame(mek, player.getItemInHand(InteractionHand.OFF_HAND));
        assertTrue(player.getInventory().getItem(20).is(ModItems.DISPOSABLE_TELEPORTER.get()));
        // Disconnecting while swapped puts every stack back: Mekanism in slot 20, disposable in
        // the off hand, battery in the main hand.
        game.server.disconnect(player);
        assertSame(mek, player.getInventory().getItem(20));
        assertTrue(player.getItemInHand(InteractionHand.OFF_HAND).is(ModItems.DISPOSABLE_TELEPORTER.get()));
        assertSame(main, player.getItemInHand(InteractionHand.MAIN_HAND));
    }

    // Search order: curio, main hand, off hand, inventory; any Plus before a Mekanism one.
    @Test
    void keySearchOrder() {
        ServerPlayer player = game.join("order");
        IDynamicStackHandler charm = charm(player);
        // A Plus in each place, charged 1k to 4k so the shown charge tells which was picked, plus
        // a Mekanism one in slot 21.
        charm.setStackInSlot(0, Game.teleporter(1_000));
        player.setItemInHand(InteractionHand.MAIN_HAND, Game.teleporter(2_000));
        player.setItemInHand(InteractionHand.OFF_HAND, Game.teleporter(3_000));
        player.getInventory().setItem(20, Game.teleporter(4_000));
        player.getInventory().setItem(21, new ItemStack(MekanismItems.PORTABLE_TELEPORTER.get()));
        pressV();
        assertEquals("CURIOS 0 1k FE", opened());
        // With a Mekanism teleporter in the curio slot, the main-hand Plus wins, so any Plus beats
        // a Mekanism one.
        charm.setStackInSlot(0, new ItemStack(MekanismItems.PORTABLE_TELEPORTER.get()));
        player.closeContainer();
        pressV();
        assertEquals("HAND 0 2k FE", opened());
        // The main hand now holds a Mekanism teleporter, so the off-hand Plus is used, which is
        // slot 1 of HAND.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MekanismItems.PORTABLE_TELEPORTER.get()));
        player.closeContainer();
        pressV();
        assertEquals("HAND 1 3k FE", opened());
        // The inventory Plus is still chosen over the Mekanism teleporters in the curio slot and
        // the main hand.
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        player.closeContainer();
        pressV();
        assertEquals("INVENTORY 20 4k FE", opened());
        player.closeContainer();

        // Only Mekanism teleporters remain. The worn one is found first and moved into the empty
        // off hand, and no Plus screen opens.
        player.getInventory().setItem(20, ItemStack.EMPTY);
        ItemStack worn = charm.getStackInSlot(0);
        pressV();
        assertNull(Game.screen());
        assertSame(worn, player.getItemInHand(InteractionHand.OFF_HAND));
        player.closeContainer();
        assertSame(worn, charm.getStackInSlot(0));
        // With the curio slot empty, the main-hand Mekanism teleporter is used where it is: the
        // off hand stays empty and slot 21 is untouched.
        charm.setStackInSlot(0, ItemStack.EMPTY);
        ItemStack packedMek = player.getInventory().getItem(21);
        pressV();
        assertTrue(player.getItemInHand(InteractionHand.OFF_HAND).isEmpty());
        assertSame(packedMek, player.getInventory().getItem(21));
        player.closeContainer();

        ServerPlayer packed = game.join("packed");
        packed.getInventory().setItem(20, Game.teleporter(4_000));
        // With inventory search off, the Plus in slot 20 is not found.
        TeleporterConfig.INSTANCE.keybindSearchInventory.set(false);
        pressV();
        assertNull(Game.screen());
        assertEquals("No teleporter found", Game.lastMessage(packed));
    }
}
