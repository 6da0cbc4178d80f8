/*
 * Tests the core's shared registry through the public Babel API: feature registration and its
 * events, feature flags, mod lookups and the order of lifecycle hooks. The mod is constructed
 * twice before any test. Features, flags and bus listeners added by one test are not removed, so
 * ids such as core-test are used once and each test asserts only what its own steps add.
 */
package com.syterix.babel.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syterix.babel.core.api.Babel;
import com.syterix.babel.core.event.BabelFeatureRegisterEvent;
import com.syterix.babel.core.event.BabelFeatureRegisteredEvent;
import com.syterix.babel.core.event.BabelLifecycleEvent;
import com.syterix.babel.core.util.BabelLifecycleHooks;
import com.syterix.babel.core.util.BabelModHooks;
import com.syterix.babel.core.util.BabelModList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BabelCoreTest {
    @BeforeAll
    static void constructTheModTwice() {
        new BabelCore();
        new BabelCore();
    }

    @Test
    void startingTheModRegistersLifecycleHooksOnce() {
        // The feature is counted by id because other tests add features to the same shared list.
        assertEquals(1, Babel.features().stream().filter(feature -> feature.id().equals("lifecycle-hooks")).count());
        assertSame(BabelCore.context(), Babel.context());
        assertEquals("babel_core", Babel.modId());
    }

    @Test
    void featuresRegisterOnceAndAListenerCanCancel() {
        List<String> events = new ArrayList<>();
        // This listener stays on the shared bus for later tests, but it cancels only the one
        // vetoed id, so other registrations pass through.
        MinecraftForge.EVENT_BUS.addListener((BabelFeatureRegisterEvent event) -> {
            if ("core-test-vetoed".equals(event.feature().id())) {
                event.setCanceled(true);
            }
            events.add("register " + event.feature().id());
        });
        MinecraftForge.EVENT_BUS.addListener((BabelFeatureRegisteredEvent event) -> events.add("registered " + event.feature().id()));
        BabelFeature feature = feature("core-test", context -> events.add("runs, found: " + context.hasFeature("core-test")));

        assertTrue(Babel.registerFeature(feature));
        // A taken id is refused before any event. Neither a second "register core-test" nor
        // "second" appears in the expected list, and the same holds for the null feature and the
        // null id.
        assertFalse(Babel.registerFeature(feature("core-test", context -> events.add("second"))));
        assertFalse(Babel.registerFeature(null));
        assertFalse(Babel.registerFeature(feature(null, context -> events.add("no id"))));
        // Registering through the context goes the same way; the cancel keeps the feature from
        // running and from getting a registered event.
        assertFalse(Babel.context().registerFeature(feature("core-test-vetoed", context -> events.add("vetoed runs"))));

        // The expected order is the register event, then the feature's own register call, which
        // already finds itself, then the registered event. The vetoed feature gets only its
        // register event.
        assertEquals(List.of("register core-test", "runs, found: true", "registered core-test", "register core-test-vetoed"), events);
        assertSame(feature, Babel.feature("core-test").orElseThrow());
        assertFalse(Babel.hasFeature("core-test-vetoed"));
        assertTrue(Babel.feature(null).isEmpty());
        // Registration still works for a new id after a veto.
        assertTrue(Babel.registerFeature(feature("core-test-after", context -> { })));
    }

    @Test
    void flagsFallBackToTheirDefaultAndModsAreFoundByTheirMetadata() {
        BabelContext context = Babel.context();
        // An unset flag returns the default passed in; once set to false, that default no longer
        // matters.
        assertTrue(context.getFeatureFlag("core-test.flag", true));
        context.setFeatureFlag("core-test.flag", false);
        assertFalse(context.getFeatureFlag("core-test.flag", true));

        assertTrue(Babel.isModLoaded("babel_core"));
        assertTrue(context.isModLoaded("curios"));
        assertFalse(BabelModList.isLoaded("core_test_absent"));
        AtomicInteger runs = new AtomicInteger();
        // runIfLoaded runs the action only for the loaded id, so the counter ends at 1.
        BabelModList.runIfLoaded("babel_core", runs::incrementAndGet);
        BabelModList.runIfLoaded("core_test_absent", runs::incrementAndGet);
        assertEquals(1, runs.get());
    }

    @Test
    void lifecycleListenersRunInOrderThenTheLifecycleEventIsPosted() {
        List<String> calls = new ArrayList<>();
        // Hooks added through the two hook classes run in the order they were added. Only after
        // both does the core post its BabelLifecycleEvent with phase LOAD_COMPLETE.
        BabelModHooks.registerLoadComplete(event -> calls.add("first"));
        BabelLifecycleHooks.registerLoadComplete(event -> calls.add("second"));
        MinecraftForge.EVENT_BUS.addListener((BabelLifecycleEvent event) -> calls.add("posted " + event.phase()));
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLLoadCompleteEvent());
        assertEquals(List.of("first", "second", "posted LOAD_COMPLETE"), calls);

        BabelModHooks.registerServerStarting(event -> calls.add("server starting"));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        // Only the last entry is checked, because calls already holds the load-complete entries.
        assertEquals("server starting", calls.get(calls.size() - 1));
    }

    /**
     * Builds a feature from an id, which may be null, and a callback run when the feature is
     * registered.
     */
    private static BabelFeature feature(String id, Consumer<BabelContext> onRegister) {
        return new BabelFeature() {
            @Override
            public String id() {
                return id;
            }

            @Override
            public void register(BabelContext context) {
                onRegister.accept(context);
            }
        };
    }
}
