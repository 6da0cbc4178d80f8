/*
 * Holds one mod's id, logger and two event buses, plus a list of registered features and a map of
 * boolean flags. registerFeature is the only path that adds to the list. It rejects a null
 * feature, a null id or a duplicate id, then posts a cancelable pre-registration event on the
 * forge bus. If that event is not cancelled, it stores the feature, lets the feature attach
 * listeners through this context and posts a completion event. Lookups scan the list by id, and
 * flags are separate string keys read with a default the caller supplies.
 */
package com.syterix.babel.core;

import com.syterix.babel.core.event.BabelFeatureRegisterEvent;
import com.syterix.babel.core.event.BabelFeatureRegisteredEvent;
import com.syterix.babel.core.util.BabelModList;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.eventbus.api.IEventBus;

import org.apache.logging.log4j.Logger;

public final class BabelContext {
    private final String modId;
    private final Logger logger;
    private final IEventBus modEventBus;
    private final IEventBus forgeEventBus;
    /**
     * Copy-on-write, so the lookup loops iterate over a snapshot even while another thread adds a
     * feature.
     */
    private final List<BabelFeature> features = new CopyOnWriteArrayList<>();
    private final Map<String, Boolean> featureFlags = new ConcurrentHashMap<>();

    public BabelContext(String modId, Logger logger, IEventBus modEventBus, IEventBus forgeEventBus) {
        this.modId = modId;
        this.logger = logger;
        this.modEventBus = modEventBus;
        this.forgeEventBus = forgeEventBus;
    }

    public String modId() {
        return modId;
    }

    public Logger logger() {
        return logger;
    }

    public IEventBus modEventBus() {
        return modEventBus;
    }

    public IEventBus forgeEventBus() {
        return forgeEventBus;
    }

    public boolean isModLoaded(String modId) {
        return BabelModList.isLoaded(modId);
    }

    public void setFeatureFlag(String key, boolean value) {
        this.featureFlags.put(key, value);
    }

    public boolean getFeatureFlag(String key, boolean defaultValue) {
        return this.featureFlags.getOrDefault(key, defaultValue);
    }

    /**
     * Returns an unmodifiable copy, so callers cannot add features without going through
     * registerFeature's checks and events.
     */
    public List<BabelFeature> features() {
        return List.copyOf(this.features);
    }

    public boolean hasFeature(String id) {
        return feature(id).isPresent();
    }

    /**
     * A null or blank id returns empty without scanning; otherwise the first feature whose id
     * equals it exactly is returned.
     */
    public Optional<BabelFeature> feature(String id) {
        if (id == null || id.isBlank()) {
            return Optional.empty();
        }

        for (BabelFeature feature : this.features) {
            if (feature.id().equals(id)) {
                return Optional.of(feature);
            }
        }

        return Optional.empty();
    }

    public boolean registerFeature(BabelFeature feature) {
        if (feature == null || feature.id() == null) {
            return false;
        }

        // A second feature with an id already present, such as lifecycle-hooks, returns false
        // before any event is posted.
        for (BabelFeature existing : this.features) {
            if (existing.id().equals(feature.id())) {
                return false;
            }
        }

        BabelFeatureRegisterEvent registeringEvent = new BabelFeatureRegisterEvent(this, feature);
        this.forgeEventBus.post(registeringEvent);

        // A listener that cancels the pre-event keeps the feature out of the list and stops its
        // register hook from running.
        if (registeringEvent.isCanceled()) {
            return false;
        }

        // The feature is added before register(this) runs, so code inside register already sees
        // hasFeature(id) as true.
        this.features.add(feature);
        feature.register(this);
        this.forgeEventBus.post(new BabelFeatureRegisteredEvent(this, feature));
        return true;
    }
}
