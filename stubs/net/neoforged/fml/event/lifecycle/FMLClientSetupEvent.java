// Stand-in for NeoForge's FMLClientSetupEvent (not the real loader class): posted on the mod bus by the start.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
