/*
 * Drives the portable teleporter screen end to end through the Game harness. Each test builds a
 * fresh Game, joins a player, registers Mekanism frequencies and waystones, opens the screen by
 * using the teleporter, then clicks rows and buttons. Results are read from the strings the screen
 * draws, the player's level and exact position, the energy left in the stack and the favourites
 * stored in the player's persistent data. Each row draws its group label and then its name, with
 * "★" between them for a favourite. With eight plain rows, index 16 is the first string after the
 * list: the selected name or "Select target".
 */
package net.dormetec.mekanism_waystones;

import static mekanism.api.security.SecurityMode.PUBLIC;
import static net.blay09.mods.waystones.api.WaystoneVisibility.ACTIVATION;
import static net.blay09.mods.waystones.api.WaystoneVisibility.GLOBAL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.text.EnumColor;
import mekanism.common.content.teleporter.TeleporterFrequency;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.dormetec.mekanism_waystones.item.ItemPortableTeleporterPlus;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class ScreenJobsTest {

    /** Puts a charged teleporter in the main hand and opens its screen. */
    private static ItemStack open(ServerPlayer player, int energy) {
        ItemStack stack = Game.teleporter(energy);
        player.getInventory().setItem(player.getInventory().selected, stack);
        Game.use(player);
        assertNotNull(Game.screen());
        return stack;
    }

    /**
     * Coordinates are compared as boxed doubles, so they must match exactly, and the level by
     * identity; a refused teleport leaves the player at the join spot 0.5, 64, 0.5.
     */
    private static void assertPos(ServerPlayer player, Level level, double x, double y, double z) {
        assertSame(level, player.level());
        assertEquals(List.of(x, y, z), List.of(player.getX(), player.getY(), player.getZ()));
    }

    /** The first n strings drawn: the list rows, then what follows them. */
    private static List<String> head(int n) {
        // subList is a view and throws if fewer than n strings were drawn.
        return Game.shown().subList(0, n);
    }

    /**
     * Keys come back in stored order; a missing compound or list reads as empty in Minecraft's
     * NBT, so a player with no favourites gives an empty list.
     */
    private static List<String> favourites(ServerPlayer player) {
        ListTag list = player.getPersistentData().getCompound("PlayerPersisted").getList("mekanism_waystones_favorites", Tag.TAG_STRING);
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            keys.add(list.getString(i));
        }
        return keys;
    }

    private static void search(String text) {
        // orElseThrow fails the test if the screen has no EditBox.
        Game.screen().children().stream().filter(w -> w instanceof EditBox).map(w -> (EditBox) w)
                .findFirst().orElseThrow().setValue(text);
    }

    private static boolean scroll(double y, double amount) {
        // The pointer sits 20 pixels into the list horizontally; a negative amount moves down the
        // list, and the result tells whether the screen took the wheel event.
        return Game.screen().mouseScrolled(Game.LEFT + 20, y, 0, amount);
    }

    @Test // job 3: Teleport from the screen, to an unloaded Mekanism teleporter and across to the nether
    void teleportFromScreen() {
        Game g = new Game();
        ServerPlayer p = g.join("tp");
        // dx 3000 and dz 2000 put the chunk out of loading range, about 3605.6 blocks away, drawn
        // as 3606m and costing 4 FE.
        BlockPos gate = new BlockPos(3000, 70, -2000);
        Game.frequency("Gate", p, PUBLIC, g.overworld, gate);
        g.waystone("Nether Hub", g.nether, new BlockPos(40, 80, -8), GLOBAL);
        assertFalse(g.overworld.isLoaded(gate));
        ItemStack stack = open(p, 10_000);
        Game.clickRow(0);
        assertTrue(Game.shown().containsAll(List.of("Gate", "Dist: 3606m", "Cost: 4 FE")));
        Game.click(Game.button("Teleport"));
        // The player lands one block above the teleporter, centred on its block.
        assertPos(p, g.overworld, 3000.5, 71, -1999.5);
        assertEquals(9_996, ItemPortableTeleporterPlus.getEnergy(stack));
        assertNull(Game.screen());
        assertSame(p.inventoryMenu, p.containerMenu);

        Game.use(p);
        Game.clickRow(1);
        // A cross-dimension target shows no distance and a flat 500 FE, so 9,996 drops to 9,496.
        assertTrue(Game.shown().containsAll(List.of("Dim: the_nether", "Dist: Interdim", "Cost: 500 FE")));
        Game.click(Game.button("Teleport"));
        // Centred, one block further along z than the waystone.
        assertPos(p, g.nether, 40.5, 80, -6.5);
        assertEquals(9_496, ItemPortableTeleporterPlus.getEnergy(stack));
        assertNull(Game.screen());
    }

    @Test // job 4: quick target by button and by double click, then sneak-use teleports there
    void quickTarget() {
        Game g = new Game();
        ServerPlayer p = g.join("quick");
        g.waystone("Alpha", g.overworld, new BlockPos(100, 64, 0), GLOBAL);
        g.waystone("Beta", g.nether, new BlockPos(10, 70, 10), GLOBAL);
        ItemStack stack = Game.teleporter(10_000);
        p.getInventory().setItem(0, stack);
        p.setShiftKeyDown(true);
        // With no quick target set, a sneaking use only prints a red message and leaves the player
        // where they joined.
        Game.use(p);
        Game.assertMessage(p, "No quick target is set", ChatFormatting.RED);
        assertPos(p, g.overworld, 0.5, 64, 0.5);

        p.setShiftKeyDown(false);
        Game.use(p);
        Game.clickRow(0);
        Game.click(Game.button("Set Quick Target"));
        Game.assertMessage(p, "Quick target set to Alpha", ChatFormatting.AQUA);
        // Two clicks on the same row count as a double click and set that row as quick target too.
        Game.clickRow(1);
        Game.clickRow(1);
        Game.assertMessage(p, "Quick target set to Beta", ChatFormatting.AQUA);
        assertTrue(Game.shown().contains("Quick: Beta"));
        Game.screen().onClose();

        p.setShiftKeyDown(true);
        Game.use(p);
        assertPos(p, g.nether, 10.5, 70, 11.5);
        assertEquals(9_500, ItemPortableTeleporterPlus.getEnergy(stack));
    }

    @Test // job 5: favourites are stored, sort first, fill the star tab, survive reopening, and toggle off
    void favourites() {
        Game g = new Game();
        ServerPlayer p = g.join("fav");
        BlockPos zeta = new BlockPos(50, 64, 50);
        Game.frequency("Alpha", p, PUBLIC, g.overworld, new BlockPos(20, 64, 0));
        Waystone beta = g.waystone("Beta", g.overworld, new BlockPos(30, 64, 0), GLOBAL);
        Game.frequency("Zeta", p, PUBLIC, g.overworld, zeta);
        // Keys as the mod stores them; the stored list keeps the order entries were added, not the
        // display order.
        String zetaKey = "MEKANISM:Zeta@" + zeta.asLong();
        String betaKey = "WAYSTONE:" + beta.getWaystoneUid();
        open(p, 10_000);
        // Zeta is row 2 at first; once it is a favourite it sorts first, so row 2 becomes Beta.
        Game.clickRow(2);
        Game.click(Game.button("★ お気に入り登録"));
        assertEquals(List.of(zetaKey), favourites(p));
        assertNotNull(Game.button("★ お気に入り解除"));
        Game.clickRow(2);
        Game.click(Game.button("★ お気に入り登録"));
        assertEquals(List.of(zetaKey, betaKey), favourites(p));
        // Favourites sort ahead of the rest and by name among themselves, Beta before Zeta,
        // whatever order they were added in.
        assertEquals(List.of("Way共有", "★", "Beta", "Mek公開", "★", "Zeta", "Mek公開", "Alpha"), head(8));
        Game.click(Game.button("★"));
        // The ★ tab keeps only favourite rows; the seventh string is the still-selected Beta.
        assertEquals(List.of("Way共有", "★", "Beta", "Mek公開", "★", "Zeta", "Beta"), head(7));

        Game.screen().onClose();
        // Reopening reads the favourites back, so the order is unchanged.
        Game.use(p);
        assertEquals(List.of("Way共有", "★", "Beta", "Mek公開", "★", "Zeta", "Mek公開", "Alpha"), head(8));
        // Row 1 is Zeta; unfavouriting removes its key and moves it behind Alpha by name.
        Game.clickRow(1);
        Game.click(Game.button("★ お気に入り解除"));
        assertEquals(List.of(betaKey), favourites(p));
        assertEquals(List.of("Way共有", "★", "Beta", "Mek公開", "Alpha", "Mek公開", "Zeta"), head(7));
    }

    @Test // job 6: tabs and search narrow the rows; Teleport stays off when the energy is short
    void browsing() {
        Game g = new Game();
        ServerPlayer p = g.join("browse");
        Game.frequency("Gate", p, PUBLIC, g.overworld, new BlockPos(20, 64, 0));
        g.waystone("Hub", g.nether, new BlockPos(0, 70, 0), GLOBAL);
        // Home is activated for this player, so it is listed under the personal waystone group.
        WaystonesAPI.activatePlayerWaystone(p, g.waystone("Home", g.overworld, new BlockPos(9, 64, 0), ACTIVATION));
        // 499 FE is one short of the 500 FE cross-dimension cost to Hub.
        ItemStack stack = open(p, 499);
        Game.click(Game.button("MEK"));
        assertEquals(List.of("Mek公開", "Gate", "Select target"), head(3));
        Game.click(Game.button("WAY"));
        assertEquals(List.of("Way個人", "Home", "Way共有", "Hub", "Select target"), head(5));
        Game.click(Game.button("ALL"));
        // The ALL tab stays but only names containing "hu" remain, so Home drops out.
        search("hu");
        assertEquals(List.of("Way共有", "Hub", "Select target"), head(3));

        Game.clickRow(0);
        assertTrue(Game.shown().contains("Cost: 500 FE"));
        assertFalse(Game.button("Teleport").active);
        // The inactive button ignores the click: no move, no charge, and the screen stays open.
        Game.click(Game.button("Teleport"));
        assertPos(p, g.overworld, 0.5, 64, 0.5);
        assertEquals(499, ItemPortableTeleporterPlus.getEnergy(stack));
        assertNotNull(Game.screen());
    }

    @Test // job 13: the screen closes on the next server tick once the teleporter leaves the hand slot
    void menuValidity() {
        Game g = new Game();
        ServerPlayer p = g.join("valid");
        ItemStack stack = open(p, 1_000);
        // A tick with the teleporter still in the hand slot keeps the screen; moving it to slot 5
        // closes it on the next tick and restores the inventory menu.
        g.server.tick();
        assertNotNull(Game.screen());
        p.getInventory().setItem(0, ItemStack.EMPTY);
        p.getInventory().setItem(5, stack);
        g.server.tick();
        assertNull(Game.screen());
        assertSame(p.inventoryMenu, p.containerMenu);
    }

    @Test // a tab or search that hides the selection drops it; the search is trimmed and ignores case
    void filterDropsSelection() {
        Game g = new Game();
        ServerPlayer p = g.join("filter");
        Game.frequency("Gate", p, PUBLIC, g.overworld, new BlockPos(20, 64, 0));
        g.waystone("Hub", g.overworld, new BlockPos(0, 70, 0), GLOBAL);
        open(p, 10_000);
        Game.clickRow(0);
        assertTrue(Game.button("Teleport").active);
        // Gate was selected; hiding it with the WAY tab clears the selection, so the action
        // buttons go inactive and ALL later still shows "Select target".
        Game.click(Game.button("WAY"));
        assertEquals(List.of("Way共有", "Hub", "Select target"), head(3));
        assertFalse(Game.button("Teleport").active || Game.button("Set Quick Target").active);
        assertFalse(Game.button("★ お気に入り").active);
        Game.click(Game.button("ALL"));
        assertEquals(List.of("Mek公開", "Gate", "Way共有", "Hub", "Select target"), head(5));
        Game.clickRow(1);
        // Spaces are trimmed and case ignored, so Hub stays listed and selected, its name drawn as
        // the third string.
        search("  hU ");
        assertEquals(List.of("Way共有", "Hub", "Hub"), head(3));
        search("gate");
        assertEquals(List.of("Mek公開", "Gate", "Select target"), head(3));
    }

    @Test // one row per wheel step over the list, only past 8 rows, clamped; clicks follow it; tabs reset it
    void scrolling() {
        Game g = new Game();
        ServerPlayer p = g.join("scroll");
        // Eight waystones exactly fill the visible rows, so a wheel step is not taken and the list
        // stays at A.
        for (char c = 'A'; c <= 'H'; c++) {
            g.waystone(String.valueOf(c), g.overworld, new BlockPos(c, 64, 0), GLOBAL);
        }
        open(p, 10_000);
        int overList = Game.TOP + 60;
        assertFalse(scroll(overList, -1));
        assertEquals("A", head(2).get(1));
        Game.screen().onClose();
        g.waystone("I", g.overworld, new BlockPos(1, 64, 9), GLOBAL);
        g.waystone("J", g.overworld, new BlockPos(2, 64, 9), GLOBAL);
        Game.use(p);
        // Ten rows allow an offset of at most 2; a wheel event above the list is not taken, while
        // over it -3 still moves just one row, to B.
        assertFalse(scroll(Game.TOP + 20, -1));
        assertTrue(scroll(overList, -3));
        assertEquals("B", head(2).get(1));
        // Switching tabs resets the offset to A.
        Game.click(Game.button("WAY"));
        assertEquals("A", head(2).get(1));
        // The third step is taken but clamped, so C stays first.
        for (int i = 0; i < 3; i++) {
            assertTrue(scroll(overList, -1));
        }
        assertEquals(List.of("Way共有", "C"), head(2));
        // At offset 2, visible row 7 is the tenth row, J.
        Game.clickRow(7);
        assertEquals("J", Game.shown().get(16));
        // A positive step moves one row back up.
        assertTrue(scroll(overList, 1));
        assertEquals("B", head(2).get(1));
    }

    @Test // a reopened screen preselects the quick target by id and scrolls to it, unless it is no longer listed
    void reopenShowsQuickTarget() {
        Game g = new Game();
        ServerPlayer p = g.join("reopen");
        // Ten frequencies, so the last, J, is seen only with the list scrolled two rows.
        TeleporterFrequency last = null;
        for (char c = 'A'; c <= 'J'; c++) {
            last = Game.frequency(String.valueOf(c), p, PUBLIC, g.overworld, new BlockPos(c, 64, 0));
        }
        open(p, 10_000);
        scroll(Game.TOP + 60, -1);
        scroll(Game.TOP + 60, -1);
        Game.clickRow(7);
        Game.click(Game.button("Set Quick Target"));
        Game.screen().onClose();
        // Recolouring keeps J's identity, so the reopened screen preselects it and scrolls two
        // rows, C first with J last.
        last.setColor(EnumColor.RED);
        Game.use(p);
        List<String> shown = Game.shown();
        assertEquals(List.of("C", "J"), List.of(shown.get(1), shown.get(16)));
        assertTrue(shown.contains("Quick: J") && Game.button("Teleport").active);
        Game.screen().onClose();
        // With no active teleporter J is no longer listed: the list opens at A with nothing
        // selected, though the quick label still names J.
        last.getActiveCoords().clear();
        Game.use(p);
        shown = Game.shown();
        assertEquals(List.of("A", "Select target"), List.of(shown.get(1), shown.get(16)));
        assertTrue(shown.contains("Quick: J"));
    }

    @Test // a double click sets the quick target once: a third click starts a new pair, a slow one does not count
    void doubleClickRules() throws InterruptedException {
        Game g = new Game();
        ServerPlayer p = g.join("clicks");
        g.waystone("Alpha", g.overworld, new BlockPos(100, 64, 0), GLOBAL);
        g.waystone("Beta", g.overworld, new BlockPos(200, 64, 0), GLOBAL);
        open(p, 10_000);
        // Each quick target setting adds one message, so the count shows how many double clicks
        // counted.
        int before = p.getMessages().size();
        // Clicks on two different rows do not pair.
        Game.clickRow(0);
        Game.clickRow(1);
        assertEquals(before, p.getMessages().size());
        // This click pairs with the earlier click on row 1 and sets the quick target; the one
        // after it only opens a new pair.
        Game.clickRow(1);
        Game.clickRow(1);
        assertEquals(before + 1, p.getMessages().size());
        // 400 ms exceeds the double-click window, so the next click does not complete the open
        // pair.
        Thread.sleep(400);
        Game.clickRow(1);
        assertEquals(before + 1, p.getMessages().size());
    }

    @Test // the cost the screen shows is what the server takes, also exactly 1000 blocks away
    void shownCostIsCharged() {
        Game g = new Game();
        ServerPlayer p = g.join("cost");
        // Exactly 1000 blocks costs 1 FE, and a stack holding just 1 FE may teleport and ends
        // empty.
        Game.frequency("Gate", p, PUBLIC, g.overworld, new BlockPos(1000, 64, 0));
        ItemStack stack = open(p, 1);
        Game.clickRow(0);
        assertTrue(Game.shown().contains("Cost: 1 FE") && Game.button("Teleport").active);
        Game.click(Game.button("Teleport"));
        assertPos(p, g.overworld, 1000.5, 65, 0.5);
        assertEquals(0, ItemPortableTeleporterPlus.getEnergy(stack));
    }
}
