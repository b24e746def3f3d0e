// Stand-in for Minecraft's client (not the real game class): the player, the open screen and the key mappings; no window, no renderer.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The GUI size a screen is laid out in: a 1280x720 window at GUI scale 3. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    /** In one JVM the client's player is the server's player itself, as in an integrated server. */
    public Player player;
    public Screen screen;
    public final Font font = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /** One client tick: the pressed keys are handled by the tick's listeners. */
    public void tick() {
        // Posts only the Post event; the game's tick also posts Pre first.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
