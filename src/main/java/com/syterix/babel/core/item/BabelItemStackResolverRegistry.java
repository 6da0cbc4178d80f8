/*
 * Keeps an ordered list of item-stack resolvers for one value type and folds them over a stack
 * view. Registration rejects blank or duplicate ids and re-sorts by priority, then id, so resolve
 * runs resolvers in that order, each receiving the value left by the one before. The list is
 * copy-on-write, so iterating in resolve works on a snapshot even if a register call happens at
 * the same time.
 */
package com.syterix.babel.core.item;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.item.ItemStack;

public final class BabelItemStackResolverRegistry<T> {
    private final String name;
    private final List<BabelItemStackResolver<T>> resolvers = new CopyOnWriteArrayList<>();

    public BabelItemStackResolverRegistry(String name) {
        // A null or blank name becomes "unnamed", so name() never returns null.
        this.name = name == null || name.isBlank() ? "unnamed" : name;
    }

    public String name() {
        return name;
    }

    /**
     * Returns false without changing the list for a null resolver, a null or blank id, or an id
     * already present, so the first resolver registered under an id keeps it.
     */
    public boolean register(BabelItemStackResolver<T> resolver) {
        if (resolver == null || resolver.id() == null || resolver.id().isBlank()) {
            return false;
        }

        for (BabelItemStackResolver<T> existing : resolvers) {
            if (existing.id().equals(resolver.id())) {
                return false;
            }
        }

        resolvers.add(resolver);
        // Sorts ascending, so lower priority runs first and equal priorities fall back to id
        // order. For example, (b,5), (c,0) and (a,0) end up as a, c, b.
        resolvers.sort(Comparator
                .comparingInt((BabelItemStackResolver<T> candidate) -> candidate.priority())
                .thenComparing(candidate -> candidate.id()));
        return true;
    }

    public Optional<BabelItemStackResolver<T>> resolver(String id) {
        if (id == null || id.isBlank()) {
            return Optional.empty();
        }

        for (BabelItemStackResolver<T> resolver : resolvers) {
            if (resolver.id().equals(id)) {
                return Optional.of(resolver);
            }
        }

        return Optional.empty();
    }

    public List<BabelItemStackResolver<T>> resolvers() {
        return List.copyOf(resolvers);
    }

    public T resolve(ItemStack stack, T fallback) {
        return resolve(BabelItemStackSnapshot.of(stack), fallback);
    }

    /**
     * A null or empty view returns the fallback untouched, and a resolver whose applies is false
     * leaves the running value as it was.
     */
    public T resolve(BabelItemStackView view, T fallback) {
        T current = fallback;
        if (view == null || view.isEmpty()) {
            return current;
        }

        for (BabelItemStackResolver<T> resolver : resolvers) {
            if (!resolver.applies(view)) {
                continue;
            }

            current = resolver.resolve(view, current);
        }

        return current;
    }
}
