/*
 * Builds a small world for the tests: a server with an overworld and a nether, players who join at
 * the origin, waystones and Mekanism frequencies at given spots, and teleporter stacks with a set
 * charge. The mod is booted once in the static block, before any Game exists. The last player to
 * join becomes Minecraft's client player. The screen helpers render, find buttons and click
 * through screen(), which is null unless a PortableTeleporterPlusScreen is open. The teleporter
 * frequency store is static and shared by every Game, so each constructor clears its public
 * frequencies and closes any screen.
 */
package net.dormetec.mekanism_waystones;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.util.List;

import mekanism.api.security.SecurityMode;
import mekanism.common.content.teleporter.TeleporterFrequency;
import mekanism.common.lib.frequency.FrequencyType;
import mekanism.common.tile.TileEntityTeleporter;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystoneTypes;
import net.blay09.mods.waystones.api.WaystoneVisibility;
import net.blay09.mods.waystones.core.WaystoneImpl;
import net.blay09.mods.waystones.core.WaystoneManagerImpl;
import net.dormetec.mekanism_waystones.client.gui.PortableTeleporterPlusScreen;
import net.dormetec.mekanism_waystones.example.ExampleHost;
import net.dormetec.mekanism_waystones.item.ItemPortableTeleporterPlus;
import net.dormetec.mekanism_waystones.registration.ModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A fresh server with an overworld and a nether, played from the client of the last player to join. */
final class Game {
    static {
        // Runs before the first Game, so items, menus and payload handlers are registered. Later
        // calls to boot() do nothing.
        ExampleHost.boot();
    }

    /** Where the panel of a 250x176 screen starts on the 427x240 GUI. */
    static final int LEFT = (Minecraft.GUI_WIDTH - 250) / 2;
    /**
     * With the 427x240 GUI, LEFT is 177/2 = 88 after integer division and TOP is 64/2 = 32. The
     * row positions in clickRow are counted from these.
     */
    static final int TOP = (Minecraft.GUI_HEIGHT - 176) / 2;
    /**
     * Counts joins across every Game in the JVM and is appended to each name, so names stay
     * distinct between tests. Tests therefore read names back with getName() rather than writing
     * them out.
     */
    private static int players;

    final MinecraftServer server = new MinecraftServer();
    final ServerLevel overworld = new ServerLevel(server, Level.OVERWORLD);
    final ServerLevel nether = new ServerLevel(server, Level.NETHER);

    Game() {
        // Without this, public frequencies filed by an earlier Game would still be listed. Only
        // the public manager is cleared here.
        FrequencyType.TELEPORTER.getManagerWrapper().getPublicManager().getFrequencies().clear();
        Minecraft.getInstance().setScreen(null);
    }

    /** A new player at the origin of the overworld, who is now the one at the keyboard. */
    ServerPlayer join(String name) {
        // Pre-increment, so the first join in the JVM gets suffix 1.
        ServerPlayer player = new ServerPlayer(server, overworld, name + (++players));
        player.setPos(0.5, 64, 0.5);
        // Key presses, screens and rendering now act for this player.
        Minecraft.getInstance().player = player;
        return player;
    }

    /**
     * A fresh Portable Teleporter Plus with the given FE stored and no owner yet.
     */
    static ItemStack teleporter(int energy) {
        ItemStack stack = new ItemStack(ModItems.PORTABLE_TELEPORTER_PLUS.get());
        ItemPortableTeleporterPlus.setEnergy(stack, energy);
        return stack;
    }

    Waystone waystone(String name, ServerLevel level, BlockPos pos, WaystoneVisibility visibility) {
        Waystone waystone = new WaystoneImpl(name, level.dimension(), pos, WaystoneTypes.WAYSTONE, visibility);
        // Filed with this server's manager, which is where destination listings look for
        // waystones.
        WaystoneManagerImpl.get(server).addWaystone(waystone);
        return waystone;
    }

    /** A frequency with one teleporter at pos, filed under the manager its security belongs to. */
    static TeleporterFrequency frequency(String name, ServerPlayer owner, SecurityMode security, ServerLevel level, BlockPos pos) {
        TeleporterFrequency frequency = new TeleporterFrequency(name, owner.getUUID(), security);
        FrequencyType.TELEPORTER.getManagerWrapper().addFrequency(frequency);
        // Built only for what its constructor does with the level, position and frequency; the
        // object itself is not kept.
        new TileEntityTeleporter(level, pos, frequency);
        return frequency;
    }

    static void use(ServerPlayer player) {
        // Goes through ItemStack.use with the main hand, the same call a right-click makes.
        player.getItemInHand(InteractionHand.MAIN_HAND).use(player.level(), player, InteractionHand.MAIN_HAND);
    }

    static PortableTeleporterPlusScreen screen() {
        return Minecraft.getInstance().screen instanceof PortableTeleporterPlusScreen s ? s : null;
    }

    /** The text the open screen shows, in drawing order. */
    static List<String> shown() {
        GuiGraphics graphics = new GuiGraphics(new BufferedImage(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT, BufferedImage.TYPE_INT_ARGB));
        screen().render(graphics, -1, -1, 0);
        return graphics.getDrawnText();
    }

    /**
     * The first Button whose label matches exactly, or null. Tests use null to show that a button
     * is absent.
     */
    static Button button(String label) {
        return screen().children().stream()
                .filter(w -> w instanceof Button && w.getMessage().getString().equals(label))
                .map(w -> (Button) w).findFirst().orElse(null);
    }

    static void click(AbstractWidget widget) {
        // Clicks one pixel inside the widget's top-left corner with mouse button 0.
        screen().mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
    }

    /** Clicks the i-th visible row of the destination list. */
    static void clickRow(int i) {
        // Rows are 15 pixels apart, starting 48 below the panel top, and the click lands 5 pixels
        // into the row. For row 1 that is x = 88 + 20 = 108 and y = 32 + 48 + 15 + 5 = 100.
        screen().mouseClicked(LEFT + 20, TOP + 48 + i * 15 + 5, 0);
    }

    static String lastMessage(ServerPlayer player) {
        List<Component> messages = player.getMessages();
        // Null when the player has had no chat message yet.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1).getString();
    }

    /** The last chat message reads the text in the colour. */
    static void assertMessage(ServerPlayer player, String text, ChatFormatting colour) {
        assertEquals(text, lastMessage(player));
        assertEquals(colour, ((MutableComponent) player.getMessages().get(player.getMessages().size() - 1)).getStyle());
    }
}
