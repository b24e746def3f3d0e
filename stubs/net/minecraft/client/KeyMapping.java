// Stand-in for Minecraft's KeyMapping with NeoForge's constructor (not the real game class): counts the presses of a registered key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

public class KeyMapping {
    private final String name;
    private final String category;
    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext keyConflictContext, KeyModifier keyModifier,
                      InputConstants.Type inputType, int keyCode, String category) {
        // Ignores conflict context, modifier and input type, which NeoForge uses to match presses.
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** A press of the key; only key mappings registered with the game hear it. */
    public static void click(int keyCode) {
        for (KeyMapping mapping : Minecraft.getInstance().keyMappings) {
            if (mapping.keyCode == keyCode) {
                mapping.clickCount++;
            }
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }
}
