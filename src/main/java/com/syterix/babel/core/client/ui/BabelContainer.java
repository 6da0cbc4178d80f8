package com.syterix.babel.core.client.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Widget that lays its children out along an axis: VERTICAL top to bottom, HORIZONTAL left to
 * right, STACK each one at its measured size at the content box's top-left, after its margins, so a
 * fill child covers the content box. Input goes to the children, the last one (drawn on top) first,
 * until one takes it.
 */
public class BabelContainer extends BabelWidget {
    private final BabelAxis axis;
    private final List<BabelWidget> children = new ArrayList<>();

    public BabelContainer(BabelAxis axis) {
        this.axis = axis;
    }

    public List<BabelWidget> children() {
        return Collections.unmodifiableList(this.children);
    }

    /**
     * Null widgets are skipped.
     */
    public void add(BabelWidget... widgets) {
        for (BabelWidget widget : widgets) {
            if (widget != null) {
                this.children.add(widget);
            }
        }
    }

    public void clear() {
        this.children.clear();
    }

    /**
     * A fixed or fill size bounds the room the children are measured in; an auto size gives them
     * all that is available.
     */
    @Override
    public BabelSize measure(Font font, int availableWidth, int availableHeight) {
        int outerWidth = style().width().mode() == BabelSizeMode.AUTO
            ? availableWidth : resolveOuterWidth(style().width(), 0, availableWidth);
        int outerHeight = style().height().mode() == BabelSizeMode.AUTO
            ? availableHeight : resolveOuterHeight(style().height(), 0, availableHeight);
        int innerWidth = availableContentWidth(outerWidth);
        int innerHeight = availableContentHeight(outerHeight);
        List<List<Item>> lines = lines(font, innerWidth, innerHeight);

        int main = 0;
        int cross = style().gap() * Math.max(0, lines.size() - 1);
        for (List<Item> line : lines) {
            // STACK overlays its children, so its one line is as long as its longest child.
            int lineMain = this.axis == BabelAxis.STACK
                ? line.stream().mapToInt(Item::main).max().orElse(0)
                : lineMain(line);
            // A fill child takes only what the others leave, so its line is no longer than the room.
            if (this.axis != BabelAxis.STACK && line.stream().anyMatch(item -> fillsAlong(item.widget()))) {
                lineMain = Math.min(lineMain, this.axis == BabelAxis.VERTICAL ? innerHeight : innerWidth);
            }
            main = Math.max(main, lineMain);
            cross += lineCross(line);
        }

        return this.axis == BabelAxis.VERTICAL
            ? resolveOuterSize(cross, main, availableWidth, availableHeight)
            : resolveOuterSize(main, cross, availableWidth, availableHeight);
    }

    @Override
    public void layout(Font font, BabelRect bounds) {
        setBounds(bounds);
        BabelRect content = contentBounds();
        if (this.axis == BabelAxis.STACK) {
            for (List<Item> line : lines(font, content.width(), content.height())) {
                for (Item item : line) {
                    BabelInsets margin = item.widget().style().margin();
                    item.widget().layout(font, new BabelRect(content.x() + margin.left(), content.y() + margin.top(),
                        item.main() - margin.horizontal(), item.cross() - margin.vertical()));
                }
            }
            return;
        }

        boolean horizontal = this.axis == BabelAxis.HORIZONTAL;
        int crossPosition = horizontal ? content.y() : content.x();
        for (List<Item> line : lines(font, content.width(), content.height())) {
            // Without wrap the single line spans the whole content box across the axis.
            int lineCross = style().wrap() ? lineCross(line) : (horizontal ? content.height() : content.width());
            layoutLine(font, line, horizontal, horizontal ? content.x() : content.y(),
                horizontal ? content.width() : content.height(), crossPosition, lineCross);
            crossPosition += lineCross + style().gap();
        }
    }

    @Override
    public void render(GuiGraphics graphics, Font font, int mouseX, int mouseY, float partialTick) {
        drawBackground(graphics);
        beginClip(graphics);
        for (BabelWidget child : this.children) {
            child.render(graphics, font, mouseX, mouseY, partialTick);
        }
        endClip(graphics);
    }

    @Override
    public void updatePointer(double mouseX, double mouseY) {
        super.updatePointer(mouseX, mouseY);
        for (BabelWidget child : this.children) {
            child.updatePointer(mouseX, mouseY);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // With hidden overflow, a child scrolled out of view can't be pressed.
        if (style().overflowHidden() && !isInside(mouseX, mouseY)) {
            return false;
        }
        return dispatch(child -> child.mouseClicked(mouseX, mouseY, button));
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return dispatch(child -> child.mouseReleased(mouseX, mouseY, button));
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return dispatch(child -> child.mouseDragged(mouseX, mouseY, button, dragX, dragY));
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double amount) {
        return dispatch(child -> child.mouseScrolled(mouseX, mouseY, amount));
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return dispatch(child -> child.keyPressed(keyCode, scanCode, modifiers));
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        return dispatch(child -> child.charTyped(codePoint, modifiers));
    }

    @Override
    public void clearFocus() {
        for (BabelWidget child : this.children) {
            child.clearFocus();
        }
    }

    /**
     * Index-based, because a handler may change the children, as a dropdown does when an option
     * is chosen.
     */
    private boolean dispatch(Predicate<BabelWidget> handler) {
        for (int i = this.children.size() - 1; i >= 0; i--) {
            if (i < this.children.size() && handler.test(this.children.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Measures each child in the room less its margins. With wrap, a child that would pass the
     * main size starts a further line; there a child that fills along the axis counts as its margins
     * alone, as layoutLine starts it at 0.
     */
    private List<List<Item>> lines(Font font, int innerWidth, int innerHeight) {
        boolean horizontal = this.axis != BabelAxis.VERTICAL;
        boolean wrap = style().wrap() && this.axis != BabelAxis.STACK;
        List<List<Item>> lines = new ArrayList<>();
        List<Item> line = new ArrayList<>();
        int flow = 0;
        for (BabelWidget child : this.children) {
            BabelInsets margin = child.style().margin();
            BabelSize size = child.measure(font,
                Math.max(0, innerWidth - margin.horizontal()),
                Math.max(0, innerHeight - margin.vertical()));
            int width = size.width() + margin.horizontal();
            int height = size.height() + margin.vertical();
            Item item = horizontal ? new Item(child, width, height) : new Item(child, height, width);
            int along = fillsAlong(child) ? (horizontal ? margin.horizontal() : margin.vertical()) : item.main();
            if (wrap && !line.isEmpty() && flow + style().gap() + along > (horizontal ? innerWidth : innerHeight)) {
                lines.add(line);
                line = new ArrayList<>();
            }
            flow = line.isEmpty() ? along : flow + style().gap() + along;
            line.add(item);
        }
        if (!line.isEmpty()) {
            lines.add(line);
        }
        return lines;
    }

    private boolean fillsAlong(BabelWidget child) {
        return (this.axis == BabelAxis.VERTICAL ? child.style().height() : child.style().width()).mode() == BabelSizeMode.FILL;
    }

    private int lineMain(List<Item> line) {
        return line.stream().mapToInt(Item::main).sum() + style().gap() * Math.max(0, line.size() - 1);
    }

    private static int lineCross(List<Item> line) {
        return line.stream().mapToInt(Item::cross).max().orElse(0);
    }

    /**
     * Fixed and auto children keep their measured size; fill children share what is left by
     * weight, or else flex-grow children by factor; overflow is taken from flex-shrink children by
     * factor. Each size is kept within the child's own min and max, and justify places what still
     * remains.
     */
    private void layoutLine(Font font, List<Item> line, boolean horizontal, int mainStart, int mainSize, int crossStart, int crossSize) {
        int count = line.size();
        int[] sizes = new int[count];
        int[] fills = new int[count];
        int[] grows = new int[count];
        int[] shrinks = new int[count];
        int[] mins = new int[count];
        int reserved = style().gap() * (count - 1);
        for (int i = 0; i < count; i++) {
            BabelWidget child = line.get(i).widget();
            BabelSizeSpec spec = horizontal ? child.style().width() : child.style().height();
            int margins = horizontal ? child.style().margin().horizontal() : child.style().margin().vertical();
            boolean fill = spec.mode() == BabelSizeMode.FILL;
            sizes[i] = fill ? 0 : line.get(i).main() - margins;
            fills[i] = fill ? spec.value() : 0;
            grows[i] = child.style().flexGrow();
            shrinks[i] = child.style().flexShrink();
            mins[i] = clamp(child, horizontal, 0);
            reserved += margins;
        }

        int free = mainSize - reserved - sum(sizes);
        if (free > 0 && !distribute(free, sizes, fills)) {
            distribute(free, sizes, grows);
        }
        clamp(line, horizontal, sizes);
        free = mainSize - reserved - sum(sizes);
        // Overflow that a child could not take once it reached its minimum is taken again from the others.
        while (free < 0 && distribute(free, sizes, shrinkable(sizes, mins, shrinks))) {
            clamp(line, horizontal, sizes);
            free = mainSize - reserved - sum(sizes);
        }
        free = Math.max(0, free);

        int offset = 0;
        int between = style().gap();
        switch (style().justifyContent()) {
            case CENTER -> offset = free / 2;
            case END -> offset = free;
            case SPACE_BETWEEN -> between += count > 1 ? free / (count - 1) : 0;
            case SPACE_AROUND -> {
                offset = free / (2 * count);
                between += free / count;
            }
            case SPACE_EVENLY -> {
                offset = free / (count + 1);
                between += free / (count + 1);
            }
            default -> {
            }
        }

        int mainPosition = mainStart + offset;
        for (int i = 0; i < count; i++) {
            BabelWidget child = line.get(i).widget();
            BabelInsets margin = child.style().margin();
            int crossRoom = Math.max(0, crossSize - (horizontal ? margin.vertical() : margin.horizontal()));
            BabelAlign align = child.style().alignSelf() == BabelAlign.AUTO ? style().alignItems() : child.style().alignSelf();
            BabelSizeSpec crossSpec = horizontal ? child.style().height() : child.style().width();
            int childCross;
            if (align == BabelAlign.STRETCH || crossSpec.mode() == BabelSizeMode.FILL) {
                childCross = clamp(child, !horizontal, crossRoom);
            } else {
                // Measured again at its final main size, so a wrapping label gets its real height.
                BabelSize size = horizontal ? child.measure(font, sizes[i], crossRoom) : child.measure(font, crossRoom, sizes[i]);
                childCross = horizontal ? size.height() : size.width();
            }
            int crossOffset = switch (align) {
                case CENTER -> (crossRoom - childCross) / 2;
                case END -> crossRoom - childCross;
                default -> 0;
            };

            int childMain = mainPosition + (horizontal ? margin.left() : margin.top());
            int childCrossPosition = crossStart + (horizontal ? margin.top() : margin.left()) + crossOffset;
            child.layout(font, horizontal
                ? new BabelRect(childMain, childCrossPosition, sizes[i], childCross)
                : new BabelRect(childCrossPosition, childMain, childCross, sizes[i]));
            mainPosition += sizes[i] + (horizontal ? margin.horizontal() : margin.vertical()) + between;
        }
    }

    /**
     * Adds amount to sizes in proportion to factors, never below 0. Returns false when no factor
     * is set, so nothing was given.
     */
    private static boolean distribute(int amount, int[] sizes, int[] factors) {
        int total = sum(factors);
        if (total <= 0) {
            return false;
        }
        int given = 0;
        int cumulative = 0;
        for (int i = 0; i < sizes.length; i++) {
            cumulative += factors[i];
            int share = (int) ((long) amount * cumulative / total) - given;
            given += share;
            sizes[i] = Math.max(0, sizes[i] + share);
        }
        return true;
    }

    private static int[] shrinkable(int[] sizes, int[] mins, int[] shrinks) {
        int[] factors = new int[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            factors[i] = sizes[i] > mins[i] ? shrinks[i] : 0;
        }
        return factors;
    }

    private static void clamp(List<Item> line, boolean horizontal, int[] sizes) {
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = clamp(line.get(i).widget(), horizontal, sizes[i]);
        }
    }

    private static int clamp(BabelWidget child, boolean width, int size) {
        return width ? child.clampWidth(size) : child.clampHeight(size);
    }

    private static int sum(int[] values) {
        int total = 0;
        for (int value : values) {
            total += value;
        }
        return total;
    }

    /**
     * A measured child with its outer size, margins included, along and across the axis.
     */
    private record Item(BabelWidget widget, int main, int cross) {
    }
}
