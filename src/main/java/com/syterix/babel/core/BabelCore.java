/*
 * Mod entry point that builds one static context from the mod id, the logger, the mod loading
 * context's event bus and the global forge bus. On construction it registers a built-in feature
 * that wires lifecycle and server-start handlers. context() hands that shared instance to the rest
 * of the mod.
 */
package com.syterix.babel.core;

import com.syterix.babel.core.util.BabelForgeHooks;
import com.syterix.babel.core.util.BabelLifecycleHooks;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(BabelCore.MOD_ID)
public class BabelCore {
    public static final String MOD_ID = "babel_core";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);
    /**
     * Initialized when the class loads, which requires the mod loading context to be available at
     * that moment.
     */
    private static final BabelContext CONTEXT = new BabelContext(
            MOD_ID,
            LOGGER,
            FMLJavaModLoadingContext.get().getModEventBus(),
            MinecraftForge.EVENT_BUS
    );

    private static final BabelFeature LIFECYCLE_FEATURE = new BabelFeature() {
        @Override
        public String id() {
            return "lifecycle-hooks";
        }

        @Override
        public void register(BabelContext context) {
            // The five lifecycle handlers go on the mod bus; the server-starting handler goes on
            // the forge bus below.
            context.modEventBus().addListener(BabelLifecycleHooks::onCommonSetup);
            context.modEventBus().addListener(BabelLifecycleHooks::onClientSetup);
            context.modEventBus().addListener(BabelLifecycleHooks::onInterModEnqueue);
            context.modEventBus().addListener(BabelLifecycleHooks::onInterModProcess);
            context.modEventBus().addListener(BabelLifecycleHooks::onLoadComplete);
            context.forgeEventBus().addListener(BabelForgeHooks::onServerStarting);
        }
    };

    public BabelCore() {
        // Goes through registerFeature so the pre- and post-registration events fire; a listener
        // that cancels it leaves these hooks unregistered.
        CONTEXT.registerFeature(LIFECYCLE_FEATURE);
        LOGGER.info("Babel Core initialized");
    }

    public static BabelContext context() {
        return CONTEXT;
    }
}
