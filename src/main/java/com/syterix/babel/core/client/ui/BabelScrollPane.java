/*
 * Lays its children out top to bottom inside a clipped viewport and lets the user scroll them with
 * the wheel or by dragging a thin scrollbar on the right edge. layout stacks the children shifted
 * up by scrollY and records contentHeight. Every scrollbar routine gets its geometry from those
 * two fields through scrollbarMetrics, which returns null when there is nothing to scroll. A left
 * click on the track starts a drag that mouseDragged continues and mouseReleased ends, with the
 * active flag marking the drag. Children are moved to match a new scrollY only inside layout.
 */
package com.syterix.babel.core.client.ui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class BabelScrollPane extends BabelColumn {
    /**
     * Pixels scrolled down from the top, kept between 0 and contentHeight minus the viewport
     * height by layout, the wheel handler and the drag code.
     */
    private int scrollY;
    /**
     * Total stacked height of all children, counting their margins and one gap after every child,
     * the last one included; only layout sets it.
     */
    private int contentHeight;
    private boolean showScrollbar = true;
    /**
     * While true the pane owns the left button: drags move the thumb, and children are given no
     * pointer position.
     */
    private boolean draggingScrollbar;
    /**
     * Distance from the thumb top to the grab point, so the thumb keeps its place under the
     * pointer during a drag.
     */
    private int scrollbarDragOffset;

    public BabelScrollPane() {
        style().overflowHidden(true);
    }

    public BabelScrollPane showScrollbar(boolean value) {
        this.showScrollbar = value;
        return this;
    }

    @Override
    public void layout(Font font, BabelRect bounds) {
        setBounds(bounds);

        BabelRect content = contentBounds();
        // renderCursorY is the on-screen position, shifted up by scrollY so that children above
        // the viewport get positions above it; contentCursorY stays unshifted and only measures
        // the total height. Both advance by the same amount.
        int renderCursorY = content.y() - scrollY;
        int contentCursorY = content.y();

        for (BabelWidget child : children()) {
            BabelInsets margin = child.style().margin();
            // Each child is offered the whole viewport height, not the height that is left,
            // because the content may grow past the viewport.
            BabelSize childSize = child.measure(font,
                Math.max(0, content.width()  - margin.horizontal()),
                Math.max(0, content.height() - margin.vertical()));

            // A FILL width takes the full content width less margins, and a FILL height likewise
            // takes the whole viewport height.
            int childWidth  = (child.style().width().mode()  == BabelSizeMode.FILL)
                ? Math.max(0, content.width()  - margin.horizontal())
                : childSize.width();
            int childHeight = (child.style().height().mode() == BabelSizeMode.FILL)
                ? Math.max(0, content.height() - margin.vertical())
                : childSize.height();

            int childX = content.x() + margin.left();
            int childY = renderCursorY + margin.top();
            child.layout(font, new BabelRect(childX, childY, childWidth, childHeight));

            // Example: a 20 px child with 2 px top and bottom margins and a gap of 4 advances both
            // cursors by 28.
            int advance = childHeight + margin.vertical() + style().gap();
            renderCursorY   += advance;
            contentCursorY  += advance;
        }

        // With two such children contentHeight is 56, because the trailing gap is counted.
        this.contentHeight = Math.max(0, contentCursorY - content.y());
        // If the content shrank, scrollY is pulled back to the new maximum and is never raised
        // here; e.g. a contentHeight of 140 in a 100 px viewport caps it at 40.
        this.scrollY = Math.min(scrollY, Math.max(0, contentHeight - content.height()));
    }

    @Override
    public void updatePointer(double mouseX, double mouseY) {
        super.updatePointer(mouseX, mouseY);
        if (!hasVisibleScrollbar()) {
            return;
        }

        // While the pointer is over the track or a drag is running, children get NaN coordinates.
        // Every comparison with NaN is false, so a bounds test like isPointInRect cannot place the
        // pointer on them.
        if (draggingScrollbar || isPointOverScrollbar(mouseX, mouseY)) {
            for (BabelWidget child : children()) {
                child.updatePointer(Double.NaN, Double.NaN);
            }
        }
    }

    @Override
    public void render(GuiGraphics graphics, Font font, int mouseX, int mouseY, float partialTick) {
        drawBackground(graphics);
        beginClip(graphics);
        for (BabelWidget child : children()) {
            child.render(graphics, font, mouseX, mouseY, partialTick);
        }
        endClip(graphics);
        // Drawn after endClip, so the scrollbar sits on top of the children and outside their
        // clip.
        drawScrollbar(graphics, mouseX, mouseY);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The scrollbar is tested before the children, so a left click on the track never reaches
        // a child beneath it.
        if (button == 0 && handleScrollbarClick(mouseX, mouseY)) {
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggingScrollbar && button == 0 && updateScrollbarFromMouse(mouseY)) {
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Consumes the release that ends a drag, so children do not see it, and clears the drag
        // state set by handleScrollbarClick.
        if (button == 0 && draggingScrollbar) {
            draggingScrollbar = false;
            scrollbarDragOffset = 0;
            setActive(false);
            return true;
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double amount) {
        // False is returned when the pointer is outside or nothing can scroll, so the event can go
        // to an outer handler. A child that scrolls, such as a nested pane, takes it first.
        if (!bounds().contains(mouseX, mouseY)) {
            return false;
        }
        if (super.mouseScrolled(mouseX, mouseY, amount)) {
            return true;
        }
        int viewportHeight = contentBounds().height();
        int maxScroll = Math.max(0, contentHeight - viewportHeight);
        if (maxScroll <= 0) {
            return false;
        }
        // Only the sign of amount is used: any positive amount scrolls 16 px toward the top and
        // any negative one 16 px down. An amount of 0 moves nothing but still returns true.
        int delta = (int) Math.signum(-amount) * 16;
        this.scrollY = Math.max(0, Math.min(maxScroll, scrollY + delta));
        return true;
    }

    private void drawScrollbar(GuiGraphics graphics, int mouseX, int mouseY) {
        ScrollbarMetrics scrollbar = scrollbarMetrics();
        if (scrollbar == null) {
            return;
        }

        graphics.m_280509_(scrollbar.trackX(), scrollbar.trackY(), scrollbar.trackRight(), scrollbar.trackBottom(), 0x55000000);
        // The thumb takes the hover color while a drag is active or when the pointer is over the
        // thumb itself.
        int thumbColor = active() || isPointInRect(mouseX, mouseY, scrollbar.thumbLeft(), scrollbar.thumbTop(), scrollbar.thumbRight(), scrollbar.thumbBottom())
            ? BabelTheme.ACCENT_HOVER : BabelTheme.ACCENT;
        graphics.m_280509_(scrollbar.thumbLeft(), scrollbar.thumbTop(), scrollbar.thumbRight(), scrollbar.thumbBottom(), thumbColor);
    }

    private boolean handleScrollbarClick(double mouseX, double mouseY) {
        ScrollbarMetrics scrollbar = scrollbarMetrics();
        if (scrollbar == null || !isPointInRect(mouseX, mouseY, scrollbar.trackX(), scrollbar.trackY(), scrollbar.trackRight(), scrollbar.trackBottom())) {
            return false;
        }
        draggingScrollbar = true;
        setActive(true);
        // Example with thumb top 40 and height 20: a click at 50 gives offset 10, which keeps the
        // grab point. A click at 10, above the thumb, clamps to 0, so the thumb top jumps to the
        // pointer; a click at 90, below it, clamps to 19, so its bottom does.
        scrollbarDragOffset = Math.max(0, Math.min(scrollbar.thumbHeight() - 1, (int) mouseY - scrollbar.thumbTop()));
        return updateScrollbarFromMouse(mouseY);
    }

    private boolean updateScrollbarFromMouse(double mouseY) {
        ScrollbarMetrics scrollbar = scrollbarMetrics();
        if (scrollbar == null) {
            return false;
        }

        int thumbTravel = scrollbar.thumbTravel();
        // No travel means the thumb fills the track, so the top is the only position.
        if (thumbTravel <= 0) {
            this.scrollY = 0;
            return true;
        }

        int targetTop = (int) mouseY - scrollbarDragOffset;
        int clampedTop = Math.max(scrollbar.trackY(), Math.min(scrollbar.trackBottom() - scrollbar.thumbHeight(), targetTop));
        int maxScroll = scrollbar.maxScroll();
        // Maps the thumb top linearly onto the scroll range, using long to avoid overflow.
        // Example: track at y 0 with height 100, thumb 25, travel 75 and maxScroll 300; a pointer
        // at 40 with offset 10 puts the thumb top at 30, giving 30 * 300 / 75 = 120.
        int newScroll = (int) ((long) (clampedTop - scrollbar.trackY()) * maxScroll / thumbTravel);
        this.scrollY = Math.max(0, Math.min(maxScroll, newScroll));
        return true;
    }

    private boolean hasVisibleScrollbar() {
        // Uses the same conditions under which scrollbarMetrics returns non-null.
        return showScrollbar && contentHeight > contentBounds().height() && contentBounds().height() > 0;
    }

    private boolean isPointOverScrollbar(double mouseX, double mouseY) {
        ScrollbarMetrics scrollbar = scrollbarMetrics();
        return scrollbar != null && isPointInRect(mouseX, mouseY, scrollbar.trackX(), scrollbar.trackY(), scrollbar.trackRight(), scrollbar.trackBottom());
    }

    private boolean isPointInRect(double mouseX, double mouseY, int left, int top, int right, int bottom) {
        // Half-open test: a point on the right or bottom edge counts as outside.
        return mouseX >= left && mouseY >= top && mouseX < right && mouseY < bottom;
    }

    /**
     * Rebuilt on every call from contentHeight, scrollY and the content bounds, so it matches the
     * latest layout and scroll.
     */
    private ScrollbarMetrics scrollbarMetrics() {
        if (!showScrollbar) {
            return null;
        }

        BabelRect content = contentBounds();
        int viewportHeight = content.height();
        int maxScroll = Math.max(0, contentHeight - viewportHeight);
        if (maxScroll <= 0 || viewportHeight <= 0) {
            return null;
        }

        int trackWidth = 5;
        // The 5 px track lies inside the content box at its right edge, over the children, since
        // layout gives them the full content width.
        int trackX = content.right() - trackWidth;
        int trackY = content.y();
        int trackHeight = viewportHeight;
        // Thumb height is the viewport's share of the content, scaled to the track, at least 12 px
        // and at most the track height. Example: viewport 100 and content 400 give 25; content
        // 2000 gives 5, which is raised to 12.
        int thumbHeight = Math.max(12, (int) ((long) viewportHeight * viewportHeight / Math.max(1, contentHeight)));
        thumbHeight = Math.min(thumbHeight, trackHeight);
        int thumbTravel = Math.max(0, trackHeight - thumbHeight);
        // Example: travel 75, scrollY 120 and maxScroll 300 place the thumb 30 px below the track
        // top, the inverse of updateScrollbarFromMouse.
        int thumbY = trackY + (maxScroll == 0 ? 0 : (int) ((long) thumbTravel * scrollY / maxScroll));
        return new ScrollbarMetrics(trackX, trackY, trackWidth, trackHeight, thumbY, thumbHeight, maxScroll, thumbTravel);
    }

    private record ScrollbarMetrics(int trackX, int trackY, int trackWidth, int trackHeight, int thumbY, int thumbHeight, int maxScroll, int thumbTravel) {
        int trackRight() {
            return trackX + trackWidth;
        }

        int trackBottom() {
            return trackY + trackHeight;
        }

        int thumbLeft() {
            return trackX + 1;
        }

        int thumbRight() {
            // With the 5 px track the thumb runs from trackX+1 to trackX+4, a 3 px column inset
            // one pixel on each side; the max keeps it at least 1 px wide.
            return Math.max(thumbLeft() + 1, trackRight() - 1);
        }

        int thumbTop() {
            return thumbY;
        }

        int thumbBottom() {
            return thumbY + thumbHeight;
        }
    }
}
