package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/**
 * Stand-in for Forge's client setup event, fired on the mod bus.
 */
public class FMLClientSetupEvent extends Event {
}
