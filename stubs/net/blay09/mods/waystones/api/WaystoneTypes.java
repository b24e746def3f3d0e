// Replacement for the Waystones API's WaystoneTypes (not Waystones' code): the type ids of waystones and sharestones.
package net.blay09.mods.waystones.api;

import net.minecraft.resources.ResourceLocation;

public final class WaystoneTypes {
    public static final ResourceLocation WAYSTONE = ResourceLocation.fromNamespaceAndPath("waystones", "waystone");
    public static final ResourceLocation SHARESTONE = ResourceLocation.fromNamespaceAndPath("waystones", "sharestone");

    private WaystoneTypes() {}

    /** Sharestones come in colours ("waystones:blue_sharestone"); every one is shared with all players. */
    public static boolean isSharestone(ResourceLocation type) {
        return type != null && "waystones".equals(type.getNamespace()) && type.getPath().endsWith("sharestone");
    }
}
