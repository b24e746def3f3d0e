// Stand-in for NeoForge's FMLCommonSetupEvent (not the real loader class): posted on the mod bus by the start.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
