/*
 * A unit of functionality identified by id; register may attach listeners through a context.
 */
package com.syterix.babel.core;

public interface BabelFeature {
    String id();

    default void register(BabelContext context) {
    }
}
