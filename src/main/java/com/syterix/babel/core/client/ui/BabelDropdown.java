/*
 * Collapsible list of options: a full-width toggle button above a scroll pane whose height is 0
 * when collapsed and expandedHeight when open. Option widgets exist only while the list is
 * expanded. Each expand, collapse or options() call clears the pane and, if the list is open,
 * builds one widget per option through the factory. Each option widget gets a callback that passes
 * the value to onSelect and then collapses the list. The toggle text is the base label plus an
 * arrow that shows the state.
 */
package com.syterix.babel.core.client.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class BabelDropdown<T> extends BabelPanel {
    private final Component label;
    private final List<T> options = new ArrayList<>();
    private final BiFunction<T, Runnable, BabelWidget> optionFactory;
    private final Consumer<T> onSelect;
    private final BabelButton toggleButton;
    private final BabelScrollPane optionsPane;
    private boolean expanded;
    private int expandedHeight = 160;

    public BabelDropdown(Component label, BiFunction<T, Runnable, BabelWidget> optionFactory, Consumer<T> onSelect) {
        this.label = label == null ? Component.m_237119_() : label;
        // The default factory shows each option through String.valueOf, so a null option appears
        // as the text null.
        this.optionFactory = optionFactory == null
                ? (value, select) -> new BabelButton(Component.m_237113_(String.valueOf(value)), select)
                : optionFactory;
        this.onSelect = onSelect == null ? value -> {} : onSelect;

        style().fillWidth();
        style().gap(6);
        style().padding(6);
        style().background(BabelTheme.PANEL);
        style().border(BabelTheme.BORDER, 1);

        this.toggleButton = new BabelButton(this.label, this::toggleExpanded).fillWidth();
        this.toggleButton.colors(0xff2f3642, 0xff3a4253, BabelTheme.TEXT);
        this.optionsPane = new BabelScrollPane();
        this.optionsPane.fillWidth();
        this.optionsPane.showScrollbar(true);
        this.optionsPane.background(0xff1d222b);
        this.optionsPane.border(BabelTheme.BORDER, 1);
        // Starts collapsed, so a height of zero matches expanded being false.
        this.optionsPane.height(0);

        add(this.toggleButton, this.optionsPane);
        refreshToggleLabel();
    }

    public BabelDropdown<T> options(Collection<T> values) {
        this.options.clear();
        if (values != null) {
            // Values are copied into this list, so later changes to the passed collection are not
            // seen until options() is called again.
            this.options.addAll(values);
        }
        rebuildOptions();
        return this;
    }

    public BabelDropdown<T> expandedHeight(int expandedHeight) {
        // Negative heights clamp to 0; while the list is collapsed, the value is stored and
        // applied on the next expand.
        this.expandedHeight = Math.max(0, expandedHeight);
        if (this.expanded) {
            this.optionsPane.height(this.expandedHeight);
        }
        return this;
    }

    public boolean expanded() {
        return this.expanded;
    }

    public BabelDropdown<T> expanded(boolean expanded) {
        this.expanded = expanded;
        this.optionsPane.height(expanded ? this.expandedHeight : 0);
        // The pane is rebuilt on every call, so expanding twice recreates the option widgets and
        // collapsing removes them.
        rebuildOptions();
        refreshToggleLabel();
        return this;
    }

    public BabelDropdown<T> toggleExpanded() {
        return expanded(!this.expanded);
    }

    private void rebuildOptions() {
        this.optionsPane.clear();
        if (!this.expanded) {
            return;
        }

        for (T option : this.options) {
            BabelWidget widget = this.optionFactory.apply(option, () -> select(option));
            // A factory that returns null skips that option.
            if (widget != null) {
                this.optionsPane.add(widget);
            }
        }
    }

    private void refreshToggleLabel() {
        // The text is built from the stored base label each time, so arrows never pile up on the
        // toggle text.
        String text = this.label.getString();
        this.toggleButton.text(Component.m_237113_(text + (this.expanded ? " ▴" : " ▾")));
    }

    private void select(T option) {
        this.onSelect.accept(option);
        // The callback runs first and the list collapses after it, so a callback that calls
        // expanded(true) is undone.
        expanded(false);
    }
}
