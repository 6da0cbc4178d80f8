/*
 * Checks the widget toolkit against the test font, whose glyphs are 6 px wide on 9 px lines, so
 * each expected size and position below can be worked out by hand. Each test lays widgets out in
 * explicit bounds before any input, then drives them through mouse and key handlers and checks
 * return values and callbacks. Scroll positions are read through firstChildY, which lays the pane
 * out again first. The screen test goes through the client's open and resize calls so that root
 * building and modal routing can be observed.
 */
package com.syterix.babel.core.client.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;

class BabelWidgetsTest {
    /**
     * One font instance serves every layout in the class.
     */
    private static final Font FONT = new Font();

    @Test
    void aWrappingLabelTakesOneLineAHeightPerWrappedLine() {
        BabelLabel label = new BabelLabel(Component.m_237113_("aaa bbb ccc"));
        // Unwrapped, "aaa bbb ccc" is 11 characters, so it is 66 px wide on one 9 px line even
        // though the limit is 42 px.
        assertEquals(new BabelSize(66, 9), label.measure(FONT, 42, 100));
        // Wrapped at 42 px, the font fits 7 characters per line: "aaa bbb" is exactly 7 and "ccc"
        // moves down, giving 42 by 18.
        assertEquals(new BabelSize(42, 18), label.wrap(true).measure(FONT, 42, 100));
    }

    @Test
    void aButtonActsOnAPressInsideOnly() {
        // A one-element array lets the lambda count presses, since a captured local must be
        // effectively final.
        int[] presses = {0};
        BabelButton button = new BabelButton(Component.m_237113_("Go"), () -> presses[0]++);
        button.layout(FONT, new BabelRect(0, 0, 40, 20));
        // A press outside the 40 px width and a press with a non-primary button are both refused.
        assertFalse(button.mouseClicked(45, 5, 0));
        assertFalse(button.mouseClicked(5, 5, 1));
        // Only this primary press inside counts. The release outside is still reported handled
        // because it ends that press, and the second release has no press left to end, so the
        // action has run once.
        assertTrue(button.mouseClicked(5, 5, 0));
        assertTrue(button.mouseReleased(45, 5, 0));
        assertFalse(button.mouseReleased(5, 5, 0));
        assertEquals(1, presses[0]);
    }

    @Test
    void aTextFieldTypesWhenFocusedWithinItsFilterAndLength() {
        List<String> changes = new ArrayList<>();
        // The field starts at "ab" and holds at most 4 characters, and the filter vetoes any value
        // containing "x"; changes records each accepted value.
        BabelTextField field = BabelUi.textField("ab", changes::add).maxLength(4).inputFilter(value -> !value.contains("x"));
        field.layout(FONT, new BabelRect(0, 0, 120, 17));
        // Typing is refused until the click inside gives the field focus.
        assertFalse(field.charTyped('c', 0));
        assertTrue(field.mouseClicked(5, 5, 0));
        assertTrue(field.charTyped('c', 0));
        // "abcx" fails the filter and "abcde" would exceed the 4-character limit, so both are
        // refused and neither is recorded.
        assertFalse(field.charTyped('x', 0));
        assertTrue(field.charTyped('d', 0));
        assertFalse(field.charTyped('e', 0));
        // Key code 259 removes the last character, so the third recorded change is "abc" again.
        assertTrue(field.keyPressed(259, 0, 0));
        assertEquals(List.of("abc", "abcd", "abc"), changes);
        // A click beyond the 120 px width is not handled and drops focus.
        assertFalse(field.mouseClicked(200, 5, 0));
        assertFalse(field.focused());
        BabelColumn column = BabelUi.column();
        // The field is focused again before it is added, so the check after clearFocus shows the
        // column clearing its child's focus.
        column.add(field.focus());
        column.clearFocus();
        assertFalse(field.focused());
    }

    @Test
    void aSliderFollowsClicksAndDragsWithinItsRange() {
        // values collects each reported value; the run below expects every one to stay between 0
        // and 10.
        List<Integer> values = new ArrayList<>();
        BabelSlider slider = new BabelSlider(5, 10, 0, values::add);
        slider.layout(FONT, new BabelRect(0, 0, 100, 18));
        // A click at x 34 on the 100 px track reports 3, and drags far right and far left report
        // the ends, 10 and 0, never values past them.
        assertTrue(slider.mouseClicked(34, 9, 0));
        assertTrue(slider.mouseDragged(250, 9, 0, 0, 0));
        assertTrue(slider.mouseDragged(-50, 9, 0, 0, 0));
        assertTrue(slider.mouseReleased(-50, 9, 0));
        // After the release, drags are no longer handled and report nothing, so the list holds
        // exactly three values.
        assertFalse(slider.mouseDragged(50, 9, 0, 0, 0));
        assertEquals(List.of(3, 10, 0), values);
    }

    @Test
    void aDropdownExpandsSelectsAndCollapses() {
        List<String> chosen = new ArrayList<>();
        BabelDropdown<String> dropdown = new BabelDropdown<String>(Component.m_237113_("Mode"), null, chosen::add)
            .options(List.of("easy", "hard"));
        BabelRect bounds = new BabelRect(0, 0, 200, 240);
        dropdown.layout(FONT, bounds);
        // Clicking the header, child 0, expands the list.
        assertTrue(click(dropdown, dropdown.children().get(0)));
        assertTrue(dropdown.expanded());

        // Layout runs again so the option rows made on expansion get bounds before one is clicked;
        // child 1 is the scroll pane that holds them.
        dropdown.layout(FONT, bounds);
        BabelScrollPane options = (BabelScrollPane) dropdown.children().get(1);
        // Picking option 1 reports "hard", collapses the dropdown and empties the pane.
        assertTrue(click(dropdown, options.children().get(1)));
        assertEquals(List.of("hard"), chosen);
        assertFalse(dropdown.expanded());
        assertTrue(options.children().isEmpty());

        GuiGraphics graphics = new GuiGraphics(200, 240);
        // The frame is drawn from a collapsed layout.
        dropdown.layout(FONT, bounds);
        dropdown.render(graphics, FONT, 0, 0, 0F);
        BabelRect collapsed = options.bounds();
        // The pane keeps a zero height, and the pixels on its top row and the row just above must
        // not carry that fill colour, so nothing of the closed list shows at its edge.
        assertEquals(0, collapsed.height());
        assertNotEquals(0xFF465265, graphics.image().getRGB(collapsed.x() + 10, collapsed.y()));
        assertNotEquals(0xFF465265, graphics.image().getRGB(collapsed.x() + 10, collapsed.y() - 1));
    }

    @Test
    void aScrollPaneScrollsByWheelAndScrollbarWithinItsContent() {
        // Five 20 px spacers give 100 px of content in a 50 px pane, so the scroll range is 0 to
        // 50.
        BabelScrollPane pane = BabelUi.scrollPane().height(50);
        for (int i = 0; i < 5; i++) {
            pane.add(new BabelSpacer(90, 20));
        }
        BabelRect bounds = new BabelRect(0, 0, 100, 50);
        pane.layout(FONT, bounds);
        // A wheel event beyond the 100 px width is refused; one notch inside moves the content up
        // 16 px.
        assertFalse(pane.mouseScrolled(150, 10, -1));
        assertTrue(pane.mouseScrolled(50, 10, -1));
        assertEquals(-16, firstChildY(pane, bounds));
        // Five more notches would reach 96, but scrolling stops at the end of the 50 px range.
        for (int i = 0; i < 5; i++) {
            pane.mouseScrolled(50, 10, -1);
        }
        assertEquals(-50, firstChildY(pane, bounds));

        // A press on the scrollbar strip at the right edge and top scrolls back to 0, and a drag
        // far below moves the content to the bottom, again held at -50.
        assertTrue(pane.mouseClicked(97, 0, 0));
        assertEquals(0, firstChildY(pane, bounds));
        assertTrue(pane.mouseDragged(97, 1000, 0, 0, 1000));
        assertEquals(-50, firstChildY(pane, bounds));
        assertTrue(pane.mouseReleased(97, 1000, 0));

        BabelScrollPane inner = BabelUi.scrollPane().height(20);
        inner.add(new BabelSpacer(90, 20), new BabelSpacer(90, 20));
        BabelScrollPane outer = BabelUi.scrollPane().height(50);
        outer.add(inner, new BabelSpacer(90, 60));
        outer.layout(FONT, bounds);
        // The inner pane shows 20 of its 40 px and lies under the point scrolled at, so it takes
        // the notch itself; the outer pane, whose 80 px of content could scroll 30 px, stays at 0.
        assertTrue(outer.mouseScrolled(50, 10, -1));
        assertEquals(0, firstChildY(outer, bounds));
        assertEquals(-16, inner.children().get(0).bounds().y());
    }

    @Test
    void theScreenRoutesInputToItsRootAndAModalTakesAllOfIt() {
        TestScreen screen = new TestScreen();
        // Opening builds the root once and the resize builds it again, which makes two builds, and
        // the root takes the new 200 by 100 size.
        Minecraft.m_91087_().openScreen(screen, 320, 240);
        screen.m_6574_(Minecraft.m_91087_(), 200, 100);
        assertEquals(2, screen.builds);
        assertEquals(new BabelRect(0, 0, 200, 100), screen.root().bounds());
        GuiGraphics graphics = new GuiGraphics(200, 100);
        // A frame is drawn before the click, as after each change in this test.
        screen.m_88315_(graphics, 0, 0, 0F);
        assertTrue(click(screen, screen.button));
        assertEquals(1, screen.presses);

        int[] modalPresses = {0};
        BabelPanel modal = BabelUi.panel();
        modal.add(new BabelButton(Component.m_237113_("OK"), () -> modalPresses[0]++));
        // openModal hands back the panel it was given.
        assertSame(modal, screen.openModal(modal));
        screen.m_88315_(graphics, 0, 0, 0F);
        assertTrue(click(screen, modal.children().get(0)));
        assertEquals(1, modalPresses[0]);
        // While the modal is open it consumes key 65, and the click at the button's centre closes
        // the modal without reaching the button, so presses stays 1.
        assertTrue(screen.m_7933_(65, 0, 0));
        assertTrue(click(screen, screen.button));
        assertNull(screen.modal());
        assertEquals(1, screen.presses);

        screen.openModal(modal);
        // Key code 256 closes the modal.
        assertTrue(screen.m_7933_(256, 0, 0));
        assertNull(screen.modal());
    }

    @Test
    void settingsRowsLineTheirLabelsUpAndASplitPaneGivesTheRightTheRest() {
        BabelSpacer control = new BabelSpacer(50, 10);
        BabelRow row = BabelTemplates.settingsRow(Component.m_237113_("Volume"), control);
        row.layout(FONT, new BabelRect(0, 0, 400, 20));
        // In a 400 px row the label column is 160 px wide, and the control starts 8 px after it,
        // at 168.
        assertEquals(160, row.children().get(0).bounds().width());
        assertEquals(168, control.bounds().x());

        BabelSpacer right = new BabelSpacer(10, 10);
        // The left side gets 100 px and a 10 px gap follows, so the right side starts at 110,
        // takes the remaining 190 of the 300 px width, and keeps its own 10 px height.
        BabelTemplates.splitPane(new BabelSpacer(10, 10), right, 100).layout(FONT, new BabelRect(0, 0, 300, 50));
        assertEquals(new BabelRect(110, 0, 190, 10), right.bounds());
    }

    /**
     * Clicks the centre of the widget's current bounds with the primary button but sends the event
     * to target, which may be a parent, so routing is tested as well.
     */
    private static boolean click(BabelWidget target, BabelWidget widget) {
        BabelRect bounds = widget.bounds();
        return target.mouseClicked(bounds.x() + bounds.width() / 2.0, bounds.y() + bounds.height() / 2.0, 0);
    }

    /**
     * Same centre click, sent through the screen's mouse-click entry point.
     */
    private static boolean click(BabelScreen screen, BabelWidget widget) {
        BabelRect bounds = widget.bounds();
        return screen.m_6375_(bounds.x() + bounds.width() / 2.0, bounds.y() + bounds.height() / 2.0, 0);
    }

    /**
     * Lays the pane out again before reading, so the first child's y reflects the current scroll
     * offset.
     */
    private static int firstChildY(BabelScrollPane pane, BabelRect bounds) {
        pane.layout(FONT, bounds);
        return pane.children().get(0).bounds().y();
    }

    /**
     * Counts root builds and button presses, and keeps the latest button so that tests click the
     * one in the current tree.
     */
    private static final class TestScreen extends BabelScreen {
        private int builds;
        private int presses;
        private BabelButton button;

        private TestScreen() {
            super(Component.m_237113_("Test"));
        }

        /**
         * Each build makes a new shell and button, so a rebuild replaces the button that the tests
         * click.
         */
        @Override
        protected BabelWidget buildRoot(int width, int height) {
            this.builds++;
            this.button = new BabelButton(Component.m_237113_("Go"), () -> this.presses++);
            BabelPanel root = BabelTemplates.screenShell();
            root.add(this.button);
            return root;
        }
    }
}
