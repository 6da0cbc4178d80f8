package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

/**
 * Stand-in for Forge's server-starting event, fired on the Forge bus.
 */
public class ServerStartingEvent extends Event {
}
