/*
 * Checks the mod's items end to end through the Game harness. It covers what booting registers,
 * who owns a Portable Teleporter Plus, how the disposable teleporter and battery behave, how FE
 * charging is capped, what the tooltips read, and what a teleport started from the screen costs or
 * refuses. Most tests place targets, put a teleporter in slot 0, use it to open the screen, pick a
 * row and press Teleport. They then read chat, stored energy, position or the screen's drawn text.
 * Config values are changed in place on the shared TeleporterConfig.INSTANCE, and restoreConfig
 * puts them back after each test.
 */
package net.dormetec.mekanism_waystones;

import static net.blay09.mods.waystones.api.WaystoneVisibility.GLOBAL;
import static net.dormetec.mekanism_waystones.Game.*;
import static net.dormetec.mekanism_waystones.config.TeleporterConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import mekanism.api.security.SecurityMode;

import net.dormetec.mekanism_waystones.config.TeleporterConfig;
import net.dormetec.mekanism_waystones.item.ItemPortableTeleporterPlus;
import net.dormetec.mekanism_waystones.network.PacketTeleportRequest;
import net.dormetec.mekanism_waystones.registration.ModCreativeTabs;
import net.dormetec.mekanism_waystones.registration.ModItems;
import net.dormetec.mekanism_waystones.registration.ModMenuTypes;
import net.dormetec.mekanism_waystones.target.TeleportDestinationService;
import net.dormetec.mekanism_waystones.target.TeleportLocationSource;
import net.dormetec.mekanism_waystones.target.TeleportTarget;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosCapability;

class ItemJobsTest {
    /**
     * DESC and HINT are the last two tooltip lines of a Portable Teleporter Plus, owned or not.
     */
    private static final String DESC = "Teleports to Waystones and Mekanism teleporters for energy";
    private static final String HINT = "Sneak + use to teleport to the quick target";
    /**
     * JUnit creates a new instance for each test, so each test gets its own server and freshly
     * cleared public frequencies.
     */
    private final Game game = new Game();

    @AfterEach
    void restoreConfig() {
        // The config is a single shared instance, so any value a test changes would otherwise leak
        // into later tests.
        TeleporterConfig c = INSTANCE;
        c.maxEnergy.set(DEFAULT_MAX_ENERGY);
        c.maxTransfer.set(DEFAULT_MAX_TRANSFER);
        c.crossDimensionCost.set(DEFAULT_CROSS_DIMENSION_COST);
        c.distancePerFe.set(DEFAULT_DISTANCE_PER_FE);
        c.baseCost.set(DEFAULT_BASE_COST);
        c.maxCost.set(DEFAULT_MAX_COST);
    }

    @Test // Boot registers items, tab, menu and screen, payloads, capabilities and the V key
    void loading() {
        List<String> ids = List.of("portable_teleporter_plus", "disposable_battery", "disposable_teleporter");
        List<String> names = List.of("Portable Teleporter Plus", "Disposable Battery", "Disposable Teleporter");
        // ids and names are paired by index; each id must be registered and carry the matching
        // display name.
        for (int i = 0; i < 3; i++) {
            Item item = BuiltInRegistries.ITEM.get(id(ids.get(i)));
            assertNotNull(item, ids.get(i));
            assertEquals(names.get(i), new ItemStack(item).getHoverName().getString());
        }
        assertEquals("mekanism_waystones", ModCreativeTabs.TAB.get().getDisplayName().getString());
        // The tab must list exactly these three items, in this order.
        assertEquals(ids, ModCreativeTabs.TAB.get().getDisplayItems().stream()
                .map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()).toList());
        assertEquals(id("portable_teleporter_plus"), BuiltInRegistries.MENU.getKey(ModMenuTypes.PORTABLE_TELEPORTER_PLUS.get()));
        // A screen constructor must be bound to the menu type, or opening the menu would show
        // nothing.
        assertNotNull(MenuScreens.getConstructor(ModMenuTypes.PORTABLE_TELEPORTER_PLUS.get()));
        assertTrue(PayloadRegistrar.serverboundIds().containsAll(List.of(id("teleport_request"),
                id("open_teleporter_request"), id("toggle_favorite"), id("set_quick_target"))));
        ItemStack stack = teleporter(5_000);
        // The item's energy capability reads the stored 5,000 FE, and the Curios capability wraps
        // this very stack.
        assertEquals(5_000, stack.getCapability(Capabilities.EnergyStorage.ITEM).getEnergyStored());
        assertSame(stack, stack.getCapability(CuriosCapability.ITEM).getStack());
        KeyMapping key = Minecraft.getInstance().keyMappings.stream()
                .filter(k -> Component.translatable(k.getName()).getString().equals("Open Teleporter")).findFirst().orElseThrow();
        assertEquals("mekanism_waystones", Component.translatable(key.getCategory()).getString());
        // A simulated press of V must register as a click on this mapping, which shows that V is
        // its key.
        KeyMapping.click(InputConstants.KEY_V);
        assertTrue(key.consumeClick());
    }

    @Test // First user owns it, others are refused; the owner's screen lists both kinds and the charge
    void portableOwnership() {
        ServerPlayer owner = game.join("Owner");
        game.waystone("Spawn Stone", game.overworld, new BlockPos(0, 64, 50), GLOBAL);
        frequency("Base", owner, SecurityMode.PUBLIC, game.overworld, new BlockPos(10, 63, 0));
        ItemStack stack = teleporter(123_456);
        owner.getInventory().setItem(0, stack);
        // The first use by anyone makes that player the owner and reports it in green.
        use(owner);
        assertMessage(owner, owner.getName().getString() + " is now the owner of this teleporter", ChatFormatting.GREEN);
        List<String> shown = shown();
        // Each group is drawn as a header and then its names: the Mekanism public header, Base,
        // the waystone header, then Spawn Stone.
        assertEquals(List.of("Mek公開", "Base", "Way共有", "Spawn Stone"), shown.subList(0, 4));
        // 123,456 FE is drawn as 123k.
        assertTrue(shown.contains("123k FE"));
        owner.closeContainer();
        use(owner);
        assertNotNull(screen());
        // The second use opens the screen again but adds no second chat message, so only the first
        // use claims ownership.
        assertEquals(1, owner.getMessages().size());
        owner.closeContainer();

        ServerPlayer other = game.join("Other");
        other.getInventory().setItem(0, stack);
        // Another player using the owned stack is refused in red, gets no screen and keeps the
        // inventory menu.
        use(other);
        assertMessage(other, "This teleporter belongs to " + owner.getName().getString(), ChatFormatting.RED);
        assertNull(Minecraft.getInstance().screen);
        assertSame(other.inventoryMenu, other.containerMenu);
    }

    @Test // No quick button, public frequencies only, a teleport uses one item but none in creative
    void disposableTeleporter() {
        ServerPlayer p = game.join("Traveller");
        frequency("Public Pad", p, SecurityMode.PUBLIC, game.overworld, new BlockPos(30, 63, 0));
        frequency("Private Pad", p, SecurityMode.PRIVATE, game.overworld, new BlockPos(40, 63, 0));
        frequency("Trusted Pad", p, SecurityMode.TRUSTED, game.overworld, new BlockPos(50, 63, 0));
        // A stack of two, so the loop below can show that exactly one is used up.
        ItemStack stack = new ItemStack(ModItems.DISPOSABLE_TELEPORTER.get(), 2);
        p.getInventory().setItem(0, stack);
        use(p);
        assertNull(button("Set Quick Target"));
        // Only the public pad is listed. The next drawn text is the "Select target" prompt, so the
        // private and trusted pads are missing.
        assertEquals(List.of("Mek公開", "Public Pad", "Select target"), shown().subList(0, 3));
        // Round 0 is survival and uses one item (2 to 1); round 1 is creative and leaves the count
        // at 1.
        for (int round = 0; round < 2; round++) {
            p.setCreative(round == 1);
            p.setPos(0.5, 64, 0.5);
            use(p);
            clickRow(0);
            click(button("Teleport"));
            // The pad sits at y 63 and the player lands one block above it.
            assertEquals(new BlockPos(30, 64, 0), p.blockPosition());
            assertEquals(1, stack.getCount());
        }
        // A Plus teleporter with no energy still lists the private and trusted pads that the
        // disposable hid.
        p.getInventory().setItem(0, teleporter(0));
        use(p);
        assertTrue(shown().containsAll(List.of("Private Pad", "Trusted Pad")));
    }

    @Test // FE charging is capped by maxEnergy and maxTransfer, simulate changes nothing; bar and tooltip follow
    void energyCharging() {
        INSTANCE.maxEnergy.set(10_000);
        INSTANCE.maxTransfer.set(4_000);
        ServerPlayer p = game.join("Charger");
        ItemStack stack = teleporter(0);
        IEnergyStorage energy = stack.getCapability(Capabilities.EnergyStorage.ITEM);
        // A simulated receive reports 4,000, capped by maxTransfer, but stores nothing, so the bar
        // stays at 0.
        assertEquals(4_000, energy.receiveEnergy(9_000, true));
        assertEquals(0, stack.getItem().getBarWidth(stack));
        assertEquals(4_000, energy.receiveEnergy(9_000, false));
        // 4,000 of 10,000 FE gives a bar width of 5; a full charge gives 13.
        assertEquals(5, stack.getItem().getBarWidth(stack));
        assertEquals("Energy: 4,000 / 10,000 FE", lines(stack, p).get(2));
        // The stored energy goes to 8,000, then only 2,000 fits before maxEnergy, then nothing
        // more is accepted.
        assertEquals(4_000, energy.receiveEnergy(9_000, false));
        assertEquals(2_000, energy.receiveEnergy(9_000, false));
        assertEquals(0, energy.receiveEnergy(9_000, false));
        assertEquals(10_000, ItemPortableTeleporterPlus.getEnergy(stack));
        assertEquals(13, stack.getItem().getBarWidth(stack));
        assertEquals("Energy: 10,000 / 10,000 FE", lines(stack, p).get(2));
    }

    @Test // Tooltips of the teleporter (unowned, then owned with quick target), disposable teleporter, battery
    void tooltips() {
        ServerPlayer p = game.join("Reader");
        game.waystone("Lake", game.overworld, new BlockPos(0, 64, 40), GLOBAL);
        ItemStack stack = teleporter(1_500);
        // Unowned: name, no-owner line, energy against the default 800,000 FE capacity,
        // description, hint.
        assertEquals(List.of("Portable Teleporter Plus", "No owner: the first player to use it becomes its owner",
                "Energy: 1,500 / 800,000 FE", DESC, HINT), lines(stack, p));
        p.getInventory().setItem(0, stack);
        use(p);
        // Row 0 is Lake, the only destination, and the first use has already made p the owner.
        clickRow(0);
        click(button("Set Quick Target"));
        assertMessage(p, "Quick target set to Lake", ChatFormatting.AQUA);
        // Owning the stack and setting a quick target add the owner and quick-target lines around
        // the energy line.
        assertEquals(List.of("Portable Teleporter Plus", "Owner: " + p.getName().getString(),
                "Energy: 1,500 / 800,000 FE", "Quick target: Lake", DESC, HINT), lines(stack, p));
        assertEquals(List.of("Disposable Teleporter", "Teleports to public destinations without energy",
                "Used up after one teleport"), lines(new ItemStack(ModItems.DISPOSABLE_TELEPORTER.get()), p));
        // The battery still shows 25,000 / 25,000 FE after maxEnergy drops to 1,000, so its
        // capacity does not follow that setting.
        INSTANCE.maxEnergy.set(1_000);
        ItemStack battery = new ItemStack(ModItems.DISPOSABLE_BATTERY.get());
        assertEquals(List.of("Disposable Battery", "Energy: 25,000 / 25,000 FE", "A single-use battery"), lines(battery, p));
        assertEquals(13, battery.getItem().getBarWidth(battery));
    }

    @Test // The cost settings set what a teleport from the screen takes
    void configCosts() {
        ServerPlayer p = game.join("Payer");
        game.waystone("Far", game.overworld, new BlockPos(0, 64, 95), GLOBAL);
        game.waystone("Hell", game.nether, new BlockPos(0, 64, 0), GLOBAL);
        p.getInventory().setItem(0, teleporter(1_000));
        TeleporterConfig c = INSTANCE;
        // With default settings, the roughly 95-block trip from the origin to Far costs 1 FE. The
        // player lands at (0, 64, 96).
        assertEquals(1, spend(p, "Far"));
        p.setPos(0.5, 64, 0.5);
        c.distancePerFe.set(10.0);
        c.baseCost.set(7);
        // From the origin, the distance to the landing is between 90 and 100 blocks. At 10 blocks
        // per FE it rounds up to 10, and the base cost of 7 brings it to 17.
        assertEquals(17, spend(p, "Far"));
        c.crossDimensionCost.set(40);
        // The player is at Far in the overworld, so the trip to Hell in the nether costs the flat
        // 40.
        assertEquals(40, spend(p, "Hell"));
        c.maxCost.set(12);
        // The trip back from the nether would cost 40 but is capped at 12.
        assertEquals(12, spend(p, "Far"));
        p.setPos(0.5, 64, 0.5);
        // The same-dimension trip from the origin would cost 17 as above but is capped at 12.
        assertEquals(12, spend(p, "Far"));
        assertEquals(new BlockPos(0, 64, 96), p.blockPosition());
    }

    @Test // Refused teleports (low energy, unsafe landing, private target for a disposable) cost nothing
    void failedTeleportsCostNothing() {
        ServerPlayer p = game.join("Unlucky");
        frequency("Lava Pad", p, SecurityMode.PUBLIC, game.overworld, new BlockPos(20, 63, 0));
        frequency("Secret", p, SecurityMode.PRIVATE, game.nether, new BlockPos(0, 63, 0));
        game.overworld.setBlockAndUpdate(new BlockPos(20, 64, 0), Blocks.LAVA.defaultBlockState());
        ItemStack stack = teleporter(499);
        p.getInventory().setItem(0, stack);
        use(p);
        // Row 1 shows a cost of 500 FE, one more than the 499 stored, so pressing Teleport leaves
        // the screen open.
        clickRow(1);
        assertTrue(shown().contains("Cost: 500 FE"));
        click(button("Teleport"));
        assertNotNull(screen());
        // These requests skip the screen and send the packet directly, which reaches the server's
        // own energy and safety checks.
        request(p, "Secret");
        assertMessage(p, "Not enough energy to teleport", ChatFormatting.RED);
        request(p, "Lava Pad");
        // A block of lava was placed where the player would land at Lava Pad.
        assertMessage(p, "The destination is not safe", ChatFormatting.RED);
        assertEquals(499, ItemPortableTeleporterPlus.getEnergy(stack));
        ItemStack disposable = new ItemStack(ModItems.DISPOSABLE_TELEPORTER.get());
        p.getInventory().setItem(0, disposable);
        // A disposable teleporter may not use the private Secret, so the request is not found, the
        // item is kept and the player has not moved.
        request(p, "Secret");
        assertMessage(p, "Destination not found", ChatFormatting.RED);
        assertEquals(1, disposable.getCount());
        assertEquals(new BlockPos(0, 64, 0), p.blockPosition());
    }

    /** Teleports from the screen to the named row; returns the FE taken, which must be the cost shown. */
    private static int spend(ServerPlayer p, String target) {
        ItemStack stack = p.getItemInHand(InteractionHand.MAIN_HAND);
        int before = ItemPortableTeleporterPlus.getEnergy(stack);
        use(p);
        // The row is taken from the text's position, assuming one header before the names. For
        // example, in ["Way共有", "Far", "Hell"], Far at index 1 is row 0 and Hell at index 2 is row
        // 1.
        clickRow(shown().indexOf(target) / 2);
        // The cost is read while the row is selected and before Teleport closes the screen. Throws
        // if no cost is drawn.
        String cost = shown().stream().filter(s -> s.startsWith("Cost: ")).findFirst().orElseThrow();
        click(button("Teleport"));
        int spent = before - ItemPortableTeleporterPlus.getEnergy(stack);
        assertEquals("Cost: " + spent + " FE", cost);
        return spent;
    }

    private static void request(ServerPlayer p, String name) {
        // The target is found by name in the player's listing; throws if that name is not listed.
        TeleportTarget target = TeleportDestinationService.getAvailableTargets(p).stream()
                .filter(t -> t.name().equals(name)).findFirst().orElseThrow();
        // The same request the screen sends, naming the main hand as the teleporter's location.
        PacketDistributor.sendToServer(new PacketTeleportRequest(TeleportLocationSource.ofHand(InteractionHand.MAIN_HAND), target));
    }

    private static List<String> lines(ItemStack stack, ServerPlayer p) {
        // The tooltip lines as plain strings, item name first.
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, p, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MekanismTPforWaystones.MODID, path);
    }
}
