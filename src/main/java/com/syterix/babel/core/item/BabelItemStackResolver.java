/*
 * Contract for one step in a registry's resolve chain: applies filters the view, then resolve
 * transforms the running value it is handed.
 */
package com.syterix.babel.core.item;

public interface BabelItemStackResolver<T> {
    String id();

    default int priority() {
        return 0;
    }

    default boolean applies(BabelItemStackView view) {
        return true;
    }

    T resolve(BabelItemStackView view, T current);
}
