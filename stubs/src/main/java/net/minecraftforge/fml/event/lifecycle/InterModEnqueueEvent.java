package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/**
 * Stand-in for Forge's inter-mod enqueue event, fired on the mod bus.
 */
public class InterModEnqueueEvent extends Event {
}
