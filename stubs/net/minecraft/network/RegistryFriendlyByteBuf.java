// Stand-in for Minecraft's RegistryFriendlyByteBuf (not the real game class): the buffer of play packets and menu data.
package net.minecraft.network;

/**
 * No registry access here, unlike Minecraft's.
 */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
