package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/**
 * Stand-in for Forge's event bus interface.
 */
public interface IEventBus {
    /**
     * The listener's event type is read from its generic signature.
     */
    <T extends Event> void addListener(Consumer<T> listener);

    /**
     * Calls every listener whose type the event is an instance of, in the order they were added,
     * and answers whether the event ended canceled.
     */
    boolean post(Event event);
}
