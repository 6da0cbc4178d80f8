package net.minecraft.commands.arguments.selector.options;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import net.minecraft.commands.arguments.selector.EntitySelectorParser;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's registry of entity selector options such as {@code @e[name=...]}.
 */
public final class EntitySelectorOptions {
    private static final Map<String, Option> OPTIONS = new ConcurrentHashMap<>();

    private EntitySelectorOptions() {
    }

    /** Records an option; an id already held is refused with IllegalArgumentException. */
    public static void m_121453_(String id, Modifier modifier, Predicate<EntitySelectorParser> usage, Component description) {
        if (OPTIONS.putIfAbsent(id, new Option(modifier, usage, description)) != null) {
            throw new IllegalArgumentException("Selector option already registered: " + id);
        }
    }

    /** Applies an option's value to the parser. */
    @FunctionalInterface
    public interface Modifier {
        void handle(EntitySelectorParser parser);
    }

    private record Option(Modifier modifier, Predicate<EntitySelectorParser> usage, Component description) {
    }
}
