package net.minecraftforge.common.util;

import java.util.function.Supplier;

/**
 * Stand-in for Forge's lazily resolved optional: the supplier runs once, on first use.
 */
public final class LazyOptional<T> {
    private final Supplier<T> supplier;
    private T value;
    private boolean resolved;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return new LazyOptional<>(null);
    }

    public boolean isPresent() {
        return resolve() != null;
    }

    public T orElse(T other) {
        T resolvedValue = resolve();
        return resolvedValue != null ? resolvedValue : other;
    }

    private synchronized T resolve() {
        if (!resolved && supplier != null) {
            // A null result just reads as absent here, while Forge's LazyOptional throws
            // IllegalStateException.
            value = supplier.get();
            resolved = true;
        }
        return value;
    }
}
