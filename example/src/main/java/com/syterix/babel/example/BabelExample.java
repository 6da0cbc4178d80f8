/*
 * Runs the Babel Core mod through its start-up by hand in one process. It builds the mod class by
 * reflection and registers one client feature that sets a flag and adds two hooks. It then posts
 * the mod-bus lifecycle events in order, and a server-start event on the main bus, so those hooks
 * fire. Next it opens ExampleScreen at 320 by 240 and drives it with presses, typed characters and
 * a wheel turn. A final render is written out as a PNG; ExampleScreen keeps its button, text field
 * and dropdown in fields so main can aim input at them once the screen is built.
 */
package com.syterix.babel.example;

import com.syterix.babel.core.BabelContext;
import com.syterix.babel.core.BabelCore;
import com.syterix.babel.core.BabelFeature;
import com.syterix.babel.core.api.Babel;
import com.syterix.babel.core.client.ui.BabelButton;
import com.syterix.babel.core.client.ui.BabelColumn;
import com.syterix.babel.core.client.ui.BabelDropdown;
import com.syterix.babel.core.client.ui.BabelPanel;
import com.syterix.babel.core.client.ui.BabelRect;
import com.syterix.babel.core.client.ui.BabelScreen;
import com.syterix.babel.core.client.ui.BabelSlider;
import com.syterix.babel.core.client.ui.BabelTemplates;
import com.syterix.babel.core.client.ui.BabelTextField;
import com.syterix.babel.core.client.ui.BabelUi;
import com.syterix.babel.core.client.ui.BabelWidget;
import com.syterix.babel.core.event.BabelLifecycleEvent;
import com.syterix.babel.core.util.BabelModHooks;

import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Does the host's part for Babel Core on the stand-ins, as Forge would, and uses its API as a small
 * client mod: a feature, a flag, two hooks and one screen, saved as PNG.
 */
public final class BabelExample {
    private BabelExample() {
    }

    public static void main(String[] args) throws Exception {
        // Forge constructs the class that carries @Mod.
        String modId = BabelCore.class.getAnnotation(Mod.class).value();
        // The constructor runs before any Babel call below, so the first featureIds listing shows
        // what constructing the mod registered.
        BabelCore.class.getDeclaredConstructor().newInstance();
        System.out.println("constructed " + modId + ", features: " + featureIds());
        // The listener is on the main bus, so each lifecycle event the mod posts in answer to the
        // mod-bus events below is printed with its phase.
        MinecraftForge.EVENT_BUS.addListener((BabelLifecycleEvent event) ->
                System.out.println("BabelLifecycleEvent posted for " + event.phase()));

        // The client mod's feature sets a flag and hooks common setup and server start.
        boolean registered = Babel.registerFeature(new BabelFeature() {
            @Override
            public String id() {
                return "example-feature";
            }

            @Override
            public void register(BabelContext context) {
                // The flag is set while registering, so the read right after registerFeature
                // returns true rather than its false default.
                context.setFeatureFlag("example.enabled", true);
                // These hooks only print; they run later, when the common-setup and
                // server-starting events are posted below.
                BabelModHooks.registerCommonSetup(event -> System.out.println("common-setup hook ran"));
                BabelModHooks.registerServerStarting(event -> System.out.println("server-start hook ran"));
            }
        });
        // registered is false when the id is already taken or a listener cancels the registration,
        // as the core tests show.
        System.out.println("example-feature registered: " + registered + ", features: " + featureIds()
                + ", flag example.enabled: " + Babel.context().getFeatureFlag("example.enabled", false));

        // Forge fires the lifecycle events on the mod bus in its order, then starts the server.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The order is common setup, client setup, the two inter-mod steps, then load complete.
        // The server-starting event goes on the main bus, not the mod bus, which is where the
        // server-start hook is reached.
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new InterModEnqueueEvent());
        modBus.post(new InterModProcessEvent());
        modBus.post(new FMLLoadCompleteEvent());
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());

        ExampleScreen screen = new ExampleScreen();
        // The 320 by 240 size matches both GuiGraphics frames below, so layout and pixels agree.
        Minecraft.m_91087_().openScreen(screen, 320, 240);
        // The button is pressed first, so its action prints the field's starting value before
        // anything is typed.
        click(screen, screen.button);
        click(screen, screen.field);
        // Space, J and r are passed to the screen one at a time after the field has been pressed.
        for (char typed : " Jr".toCharArray()) {
            screen.m_5534_(typed, 0);
        }
        // The screen is rendered once after this press, before the second child's bounds are read,
        // so those bounds come from a pass made after it.
        click(screen, screen.dropdown.children().get(0));
        screen.m_88315_(new GuiGraphics(320, 240), 0, 0, 0F);
        BabelRect options = screen.dropdown.children().get(1).bounds();
        // The wheel turn lands 10 pixels in from the options' top-left corner with amount -1, and
        // the printed boolean tells whether anything took it.
        System.out.println("wheel turn taken by the options: "
                + screen.m_6050_(options.x() + 10, options.y() + 10, -1));

        // A fresh frame holds only this last render, with the pointer over the options so their
        // hover state shows in the image.
        GuiGraphics frame = new GuiGraphics(320, 240);
        screen.m_88315_(frame, options.x() + 10, options.y() + 10, 0F);
        // The first argument, if given, is the output path; otherwise the file is written relative
        // to the working directory.
        File png = new File(args.length > 0 ? args[0] : "babel-example.png");
        // getAbsoluteFile is needed because a bare relative name has a null parent; mkdirs creates
        // any missing directories, and its result is ignored.
        png.getAbsoluteFile().getParentFile().mkdirs();
        ImageIO.write(frame.image(), "png", png);
        System.out.println("frame saved to " + png.getAbsolutePath());
    }

    private static List<String> featureIds() {
        return Babel.features().stream().map(BabelFeature::id).toList();
    }

    /**
     * The button index 0 is pressed through m_6375_ and released through m_6348_ at the widget's
     * centre, so the input goes through the screen rather than straight to the widget. Example:
     * bounds x 10, y 20, width 40, height 15 give the point 30, 27.5.
     */
    private static void click(BabelScreen screen, BabelWidget widget) {
        BabelRect bounds = widget.bounds();
        double x = bounds.x() + bounds.width() / 2.0;
        double y = bounds.y() + bounds.height() / 2.0;
        screen.m_6375_(x, y, 0);
        screen.m_6348_(x, y, 0);
    }

    /**
     * The client mod's screen, built from the templates.
     */
    private static final class ExampleScreen extends BabelScreen {
        /**
         * These are set in buildRoot and are null before it runs; main reads them to aim its
         * input.
         */
        private BabelButton button;
        private BabelTextField field;
        private BabelDropdown<String> dropdown;

        private ExampleScreen() {
            super(Component.m_237113_("Babel example"));
        }

        @Override
        protected BabelWidget buildRoot(int width, int height) {
            this.field = BabelUi.textField("Steve", value -> System.out.println("text field onChange received: " + value))
                    .fillWidth();
            // The action reads the field when pressed, so it prints whatever the field holds at
            // that moment, not the starting text.
            this.button = BabelUi.button(Component.m_237113_("Apply"),
                    () -> System.out.println("button action received the name: " + this.field.value()));
            this.dropdown = new BabelDropdown<String>(Component.m_237113_("Difficulty"), null,
                    choice -> System.out.println("dropdown selected " + choice))
                    .options(List.of("peaceful", "easy", "normal", "hard", "hardcore"))
                    .expandedHeight(40);

            BabelColumn settings = BabelUi.column().gap(6);
            settings.add(
                    BabelTemplates.settingsRow(Component.m_237113_("Name"), this.field),
                    BabelTemplates.settingsRow(Component.m_237113_("Volume"),
                            new BabelSlider(70, 0, 100, value -> System.out.println("slider at " + value))));

            // Children go in this order: the settings card, the toolbar with Apply and a badge,
            // then the dropdown.
            BabelPanel shell = BabelTemplates.screenShell();
            shell.add(
                    BabelTemplates.card(Component.m_237113_("Settings"), settings),
                    BabelTemplates.toolbar(this.button, BabelTemplates.badge(Component.m_237113_("v1.0"))),
                    this.dropdown);
            return shell;
        }
    }
}
