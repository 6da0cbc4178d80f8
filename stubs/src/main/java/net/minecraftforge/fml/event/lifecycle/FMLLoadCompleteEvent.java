package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/**
 * Stand-in for Forge's load complete event, fired on the mod bus.
 */
public class FMLLoadCompleteEvent extends Event {
}
