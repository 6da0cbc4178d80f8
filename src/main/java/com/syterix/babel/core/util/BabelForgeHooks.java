/*
 * Static relay for the server-starting event: callers register consumers, and onServerStarting
 * hands the event to each in registration order. The copy-on-write list lets a listener register
 * during dispatch without disturbing the loop in progress, though the new one only sees later
 * calls. Registering the same consumer twice keeps both entries, so it is called twice.
 */
package com.syterix.babel.core.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.event.server.ServerStartingEvent;

public final class BabelForgeHooks {
    private static final List<Consumer<ServerStartingEvent>> SERVER_STARTING_LISTENERS = new CopyOnWriteArrayList<>();

    private BabelForgeHooks() {
    }

    public static void registerServerStarting(Consumer<ServerStartingEvent> listener) {
        SERVER_STARTING_LISTENERS.add(listener);
    }

    public static void onServerStarting(ServerStartingEvent event) {
        for (Consumer<ServerStartingEvent> listener : SERVER_STARTING_LISTENERS) {
            listener.accept(event);
        }
    }
}
