/*
 * Static factories that build preset layouts from BabelPanel, BabelRow, BabelColumn and BabelLabel
 * with BabelTheme colors. Each returns its root so that callers can add more children or restyle
 * it. splitPane overwrites the width of both widgets passed to it, which drops any width the
 * caller had set on them.
 */
package com.syterix.babel.core.client.ui;

import net.minecraft.network.chat.Component;

public final class BabelTemplates {
    /**
     * Private constructor, so no instances can be made outside this class.
     */
    private BabelTemplates() {
    }

    public static BabelPanel screenShell() {
        return new BabelPanel()
            .fillWidth()
            .fillHeight()
            .background(BabelTheme.BACKDROP)
            .padding(10)
            .gap(8);
    }

    public static BabelPanel card(Component title, BabelWidget content) {
        BabelPanel panel = new BabelPanel()
            .background(BabelTheme.PANEL)
            .border(BabelTheme.BORDER, 1)
            .padding(8)
            .gap(6)
            .fillWidth();

        BabelLabel header = new BabelLabel(title);
        header.style().textColor(BabelTheme.TEXT);
        // Card headers have wrap set, which section headers do not.
        header.wrap(true);
        panel.add(header);
        panel.add(content);
        return panel;
    }

    /**
     * Returns only a header, and callers add the section's content afterwards.
     */
    public static BabelPanel section(Component title) {
        BabelPanel panel = new BabelPanel()
            .background(BabelTheme.PANEL)
            .border(BabelTheme.BORDER, 1)
            .padding(8)
            .gap(6)
            .fillWidth();

        BabelLabel header = new BabelLabel(title);
        header.style().textColor(BabelTheme.ACCENT);
        panel.add(header);
        return panel;
    }

    public static BabelRow settingsRow(Component label, BabelWidget control) {
        BabelRow row = new BabelRow().fillWidth().gap(8);
        BabelLabel text = new BabelLabel(label);
        text.style().textColor(BabelTheme.TEXT_MUTED);
        // A fixed 160 px label width makes the control in each stacked row start at the same x.
        text.style().width(160);
        row.add(text, control);
        return row;
    }

    public static BabelRow splitPane(BabelWidget left, BabelWidget right, int leftWidth) {
        // The left widget gets a fixed width and the right one FILL width, whatever either had
        // before.
        left.style().width(leftWidth);
        right.style().fillWidth();
        BabelRow row = new BabelRow().fillWidth().gap(10);
        row.add(left, right);
        return row;
    }

    public static BabelRow toolbar(BabelWidget... items) {
        BabelRow row = new BabelRow()
            .fillWidth()
            .gap(6)
            .align(BabelAlign.CENTER)
            .background(BabelTheme.PANEL)
            .border(BabelTheme.BORDER, 1)
            .padding(6, 8);
        // A null varargs array, as from toolbar((BabelWidget[]) null), gives an empty toolbar.
        if (items != null) {
            row.add(items);
        }
        return row;
    }

    public static BabelBadge badge(Component text) {
        return new BabelBadge(text);
    }

    public static BabelPanel emptyState(Component title, Component message) {
        BabelPanel panel = new BabelPanel().fillWidth().padding(12).gap(6).align(BabelAlign.CENTER);
        BabelLabel titleLabel = new BabelLabel(title);
        titleLabel.style().textColor(BabelTheme.TEXT);
        BabelLabel messageLabel = new BabelLabel(message);
        messageLabel.wrap(true);
        messageLabel.style().textColor(BabelTheme.TEXT_MUTED);
        panel.add(titleLabel, messageLabel);
        return panel;
    }

    public static BabelColumn settingsGroup(Component title, BabelWidget... entries) {
        BabelColumn column = new BabelColumn()
            .fillWidth()
            .background(BabelTheme.PANEL)
            .border(BabelTheme.BORDER, 1)
            .padding(8)
            .gap(6);
        BabelLabel header = new BabelLabel(title);
        header.style().textColor(BabelTheme.ACCENT);
        column.add(header);
        // Entries are added one at a time after the header, in argument order, and a null array
        // adds nothing.
        if (entries != null) {
            for (BabelWidget entry : entries) {
                column.add(entry);
            }
        }
        return column;
    }
}
