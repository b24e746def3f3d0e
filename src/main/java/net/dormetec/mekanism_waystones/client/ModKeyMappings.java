/*
 * Defines one in-game key, V by default with no modifier, for opening the portable teleporter. The
 * key is registered when key mappings are registered and polled after every client tick. Each
 * press sends an empty open request packet to the server, but only when a player exists, no screen
 * is open and the config allows the keybind.
 */
package net.dormetec.mekanism_waystones.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.dormetec.mekanism_waystones.config.TeleporterConfig;
import net.dormetec.mekanism_waystones.network.PacketOpenTeleporterRequest;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ModKeyMappings {
    private ModKeyMappings() {}

    public static final String KEY_CATEGORY = "key.categories.mekanism_waystones";
    public static final String KEY_OPEN_TELEPORTER = "key.mekanism_waystones.open_teleporter";

    /**
     * With the IN_GAME conflict context, this key is only checked for conflicts against other keys
     * active during gameplay.
     */
    public static final KeyMapping OPEN_TELEPORTER_KEY = new KeyMapping(
            KEY_OPEN_TELEPORTER,
            KeyConflictContext.IN_GAME,
            KeyModifier.NONE,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_V,
            KEY_CATEGORY
    );

    /**
     * Key registration is a mod bus event, while client ticks are posted on the game-wide NeoForge
     * bus, so the two listeners go on different buses.
     */
    public static void init(IEventBus modEventBus) {
        modEventBus.addListener(ModKeyMappings::onRegisterKeyMappings);
        NeoForge.EVENT_BUS.addListener(ModKeyMappings::onClientTick);
    }

    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_TELEPORTER_KEY);
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        // The loop drains every queued press, so two presses in one tick send two requests.
        // Presses made while a screen is open are consumed and dropped rather than saved for
        // later.
        while (OPEN_TELEPORTER_KEY.consumeClick()) {
            Minecraft mc = Minecraft.getInstance();
            // Only request the teleporter while in game with no screen open
            if (mc.player != null && mc.screen == null && TeleporterConfig.isKeybindEnabled()) {
                PacketDistributor.sendToServer(new PacketOpenTeleporterRequest());
            }
        }
    }
}
