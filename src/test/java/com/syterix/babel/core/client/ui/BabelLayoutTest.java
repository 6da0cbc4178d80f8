/*
 * Checks BabelContainer's layout through columns, rows and stacks of fixed-size spacers. It
 * asserts measured sizes and each child's bounds under padding, gap, margins, fill weights, flex
 * grow and shrink, min and max, justify, align, wrap, box sizing and hidden overflow. Each case
 * builds a fresh tree, measures or lays it out at a known size and compares exact pixels, so a
 * change to rounding or step order shows up here.
 */
package com.syterix.babel.core.client.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import org.junit.jupiter.api.Test;

class BabelLayoutTest {
    private static final Font FONT = new Font();

    @Test
    void columnsAndRowsPlaceChildrenWithGapPaddingAndMargins() {
        BabelColumn column = BabelUi.column().padding(5).gap(4);
        BabelSpacer first = new BabelSpacer(20, 10);
        BabelSpacer second = new BabelSpacer(30, 10).margin(2);
        column.add(first, second);
        // The heights are 10 and 10+2+2 plus one gap of 4, giving 28, and padding 5+5 makes 38.
        // The widest outer child is 30+2+2=34, and padding makes 44.
        assertEquals(new BabelSize(44, 38), column.measure(FONT, 200, 200));
        column.layout(FONT, new BabelRect(0, 0, 100, 100));
        assertEquals(new BabelRect(5, 5, 20, 10), first.bounds());
        // second starts at 5 + 10 + gap 4 = 19, and its top margin 2 gives y 21; x is 5 plus
        // margin 2.
        assertEquals(new BabelRect(7, 21, 30, 10), second.bounds());

        BabelRow row = BabelUi.row().gap(3);
        row.add(new BabelSpacer(10, 5), second);
        // The row is 10 + gap 3 + 34 = 47 wide; the tallest outer child, 10+2+2, gives 14.
        assertEquals(new BabelSize(47, 14), row.measure(FONT, 200, 200));
        row.layout(FONT, new BabelRect(0, 0, 100, 20));
        // x is 10 + gap 3 + left margin 2 = 15; y is the top margin 2.
        assertEquals(new BabelRect(15, 2, 30, 10), second.bounds());
    }

    @Test
    void fillChildrenShareTheRestByWeightAndFlexGrowsOrShrinks() {
        BabelSpacer one = new BabelSpacer(0, 5).fillWidth(1);
        BabelSpacer two = new BabelSpacer(0, 5).fillWidth(2);
        // The free 90 is split by weights 1 and 2 as cumulative shares: 90*1/3 = 30, then 90*3/3 -
        // 30 = 60.
        assertEquals(List.of(new BabelRect(10, 0, 30, 5), new BabelRect(40, 0, 60, 5)),
            layoutRow(100, new BabelSpacer(10, 5), one, two).subList(1, 3));

        // No fill weight is set, so the free 60 goes by flex-grow 1 and 3: 15 and 45, giving 35
        // and 65.
        assertEquals(List.of(new BabelRect(0, 0, 35, 5), new BabelRect(35, 0, 65, 5)),
            layoutRow(100, new BabelSpacer(20, 5).flexGrow(1), new BabelSpacer(20, 5).flexGrow(3)));
        // The row is 10 pixels over, and only the first child may shrink, so it drops from 20 to
        // 10.
        assertEquals(List.of(new BabelRect(0, 0, 10, 5), new BabelRect(10, 0, 20, 5)),
            layoutRow(30, new BabelSpacer(20, 5), new BabelSpacer(20, 5).flexShrink(0)));
        // At width 0 the overflow of 60 splits 15 and 45. The second would reach -5 and is held at
        // 0, and the next pass takes the remaining 5 from the first, so both end at 0.
        assertEquals(List.of(new BabelRect(0, 0, 0, 5), new BabelRect(0, 0, 0, 5)),
            layoutRow(0, new BabelSpacer(20, 5), new BabelSpacer(40, 5).flexShrink(3)));
    }

    @Test
    void childrenKeepTheirOwnMinAndMaxSizes() {
        BabelSpacer capped = new BabelSpacer(0, 10).fillWidth();
        capped.style().maxWidth(50);
        BabelRow row = BabelUi.row();
        row.add(new BabelSpacer(40, 10), capped);
        // The width is 40 plus the fill child held to its cap of 50.
        assertEquals(90, row.measure(FONT, 200, 200).width());
        row.layout(FONT, new BabelRect(0, 0, 200, 10));
        // The fill child is given all 160 left over, then clamped to 50, starting after the
        // 40-wide spacer.
        assertEquals(new BabelRect(40, 0, 50, 10), capped.bounds());

        BabelSpacer held = new BabelSpacer(80, 5);
        held.style().minWidth(70);
        // The overflow of 60 splits 30 and 30, giving 50 each. The first is raised back to its
        // minimum 70, and the remaining 20 is taken from the second alone, leaving 30.
        assertEquals(List.of(new BabelRect(0, 0, 70, 5), new BabelRect(70, 0, 30, 5)),
            layoutRow(100, held, new BabelSpacer(80, 5)));

        BabelSpacer low = new BabelSpacer(20, 10);
        low.style().maxHeight(15);
        BabelRow stretched = BabelUi.row().align(BabelAlign.STRETCH);
        stretched.add(low);
        stretched.layout(FONT, new BabelRect(0, 0, 100, 40));
        // Stretch offers the cross room of 40, which maxHeight cuts to 15.
        assertEquals(new BabelRect(0, 0, 20, 15), low.bounds());
    }

    @Test
    void aFillChildTakesOnlyWhatTheOthersLeave() {
        BabelSpacer fill = new BabelSpacer(0, 10).fillWidth();
        BabelRow row = BabelUi.row().gap(4);
        row.add(new BabelSpacer(42, 10), fill);
        BabelColumn column = BabelUi.column().width(280);
        column.add(row);
        column.layout(FONT, new BabelRect(0, 0, 280, 100));
        assertEquals(280, row.bounds().width());
        // The fill child gets 280 - 42 - 4 = 234 and starts at 42 + 4 = 46.
        assertEquals(new BabelRect(46, 0, 234, 10), fill.bounds());

        BabelSpacer wrapped = new BabelSpacer(0, 10).fillWidth();
        BabelRow wrapping = BabelUi.row().wrap(true);
        wrapping.add(new BabelSpacer(30, 10), new BabelSpacer(30, 10), wrapped);
        wrapping.layout(FONT, new BabelRect(0, 0, 100, 40));
        // With wrap, the fill child counts as zero along the line, so it stays beside the two 30s
        // and takes the 40 left.
        assertEquals(new BabelRect(60, 0, 40, 10), wrapped.bounds());
    }

    @Test
    void justifyPlacesTheFreeSpace() {
        // Two 10-wide children in 100 leave 80 free. SPACE_AROUND gives an offset of 80/4 = 20 and
        // 40 between, so 20 and 70. SPACE_EVENLY uses 80/3 = 26 for both, so 26 and 62, with
        // integer division dropping 2 pixels.
        Map<BabelJustify, List<Integer>> expected = Map.of(
            BabelJustify.START, List.of(0, 10),
            BabelJustify.CENTER, List.of(40, 50),
            BabelJustify.END, List.of(80, 90),
            BabelJustify.SPACE_BETWEEN, List.of(0, 90),
            BabelJustify.SPACE_AROUND, List.of(20, 70),
            BabelJustify.SPACE_EVENLY, List.of(26, 62));
        expected.forEach((justify, xs) -> {
            BabelRow row = BabelUi.row().justify(justify);
            row.add(new BabelSpacer(10, 5), new BabelSpacer(10, 5));
            row.layout(FONT, new BabelRect(0, 0, 100, 5));
            assertEquals(xs, row.children().stream().map(child -> child.bounds().x()).toList(), justify.name());
        });
    }

    @Test
    void alignItemsAndAlignSelfPlaceChildrenAcrossTheAxis() {
        BabelRow row = BabelUi.row().align(BabelAlign.CENTER);
        BabelSpacer centered = new BabelSpacer(10, 10);
        BabelSpacer end = new BabelSpacer(10, 10).alignSelf(BabelAlign.END);
        BabelSpacer stretched = new BabelSpacer(10, 10).alignSelf(BabelAlign.STRETCH);
        BabelSpacer filled = new BabelSpacer(10, 10).fillHeight();
        row.add(centered, end, stretched, filled);
        row.layout(FONT, new BabelRect(0, 0, 100, 40));
        // Centred in 40, y is (40-10)/2 = 15; END gives 30; STRETCH and fill height both take all
        // 40.
        assertEquals(new BabelRect(0, 15, 10, 10), centered.bounds());
        assertEquals(new BabelRect(10, 30, 10, 10), end.bounds());
        assertEquals(new BabelRect(20, 0, 10, 40), stretched.bounds());
        assertEquals(new BabelRect(30, 0, 10, 40), filled.bounds());
    }

    @Test
    void wrapFlowsChildrenIntoAFurtherLine() {
        BabelRow row = BabelUi.row().gap(5).wrap(true);
        row.add(new BabelSpacer(20, 10), new BabelSpacer(20, 10), new BabelSpacer(20, 10));
        // The third child would need 45+5+20 = 70 > 50, so it wraps. The size is the first line's
        // 45 wide by 10+5+10 = 25 tall.
        assertEquals(new BabelSize(45, 25), row.measure(FONT, 50, 100));
        row.layout(FONT, new BabelRect(0, 0, 50, 100));
        // The second line starts at y = line height 10 + gap 5.
        assertEquals(List.of(new BabelRect(0, 0, 20, 10), new BabelRect(25, 0, 20, 10), new BabelRect(0, 15, 20, 10)),
            row.children().stream().map(BabelWidget::bounds).toList());
    }

    @Test
    void aStackLaysEveryChildAtItsMeasuredSize() {
        BabelStack stack = BabelUi.stack().padding(4);
        BabelSpacer under = new BabelSpacer(10, 10);
        BabelSpacer over = new BabelSpacer(30, 20).margin(1);
        stack.add(under, over);
        // The stack takes the largest outer sizes, 32 and 22 from over with its margins, plus
        // padding 4 on each side.
        assertEquals(new BabelSize(40, 30), stack.measure(FONT, 100, 100));
        stack.layout(FONT, new BabelRect(0, 0, 60, 50));
        assertEquals(new BabelRect(4, 4, 10, 10), under.bounds());
        // over sits at padding 4 plus margin 1, sized 32 by 22 less its margins.
        assertEquals(new BabelRect(5, 5, 30, 20), over.bounds());

        int[] presses = {0};
        BabelStack buttons = BabelUi.stack();
        buttons.add(new BabelButton(null, () -> presses[0] += 1), new BabelButton(null, () -> presses[0] += 10));
        buttons.layout(FONT, new BabelRect(0, 0, 20, 20));
        // Both buttons cover the point; the last one added is tried first and takes the press, so
        // only 10 is added.
        assertTrue(buttons.mouseClicked(5, 5, 0));
        assertEquals(10, presses[0]);
    }

    @Test
    void boxSizingMinAndMaxResolveTheOuterSize() {
        BabelColumn column = BabelUi.column().padding(7).width(100).boxSizing(BoxSizing.CONTENT_BOX);
        column.add(new BabelSpacer(10, 10));
        // Content box adds padding to the width: 100 + 7 + 7 = 114. maxWidth 50 then caps the
        // outer width, and minHeight raises the height to 60.
        assertEquals(114, column.measure(FONT, 300, 300).width());
        column.style().maxWidth(50);
        assertEquals(50, column.measure(FONT, 300, 300).width());
        column.style().minHeight(60);
        assertEquals(60, column.measure(FONT, 300, 300).height());
    }

    @Test
    void hiddenOverflowClipsDrawingAndPresses() {
        int[] presses = {0};
        BabelButton button = new BabelButton(null, () -> presses[0]++).height(30);
        BabelColumn clip = BabelUi.column().overflowHidden(true);
        clip.add(button);
        clip.layout(FONT, new BabelRect(0, 0, 50, 20));

        GuiGraphics graphics = new GuiGraphics(60, 40);
        clip.render(graphics, FONT, 0, 0, 0F);
        // Row 10 lies inside the 20-pixel column and shows the button's fill; row 25 lies past the
        // clip, so it keeps 0.
        assertEquals(0xFF68A0FF, graphics.image().getRGB(10, 10));
        assertEquals(0, graphics.image().getRGB(10, 25));

        clip.updatePointer(10, 10);
        assertTrue(button.hovered());
        // The press at y 25 is outside the clipped column, so it is refused before it reaches the
        // button.
        assertFalse(clip.mouseClicked(10, 25, 0));
        assertTrue(clip.mouseClicked(10, 10, 0));
        assertEquals(1, presses[0]);
    }

    /**
     * Each row here is 5 pixels high, the same height as every spacer the callers pass in.
     */
    private static List<BabelRect> layoutRow(int width, BabelWidget... children) {
        BabelRow row = BabelUi.row();
        row.add(children);
        row.layout(FONT, new BabelRect(0, 0, width, 5));
        return row.children().stream().map(BabelWidget::bounds).toList();
    }
}
