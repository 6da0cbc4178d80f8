package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/**
 * Stand-in for Forge's inter-mod process event, fired on the mod bus.
 */
public class InterModProcessEvent extends Event {
}
