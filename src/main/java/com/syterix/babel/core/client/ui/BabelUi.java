/*
 * Static shortcuts that create each widget type with new, so a screen's widget tree can be written
 * as nested calls followed by fluent style setters. Each call returns a fresh instance, and no
 * state is shared.
 */
package com.syterix.babel.core.client.ui;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public final class BabelUi {
  private BabelUi() {
  }

  public static BabelColumn column() {
    return new BabelColumn();
  }

  public static BabelRow row() {
    return new BabelRow();
  }

  public static BabelStack stack() {
    return new BabelStack();
  }

  public static BabelPanel panel() {
    return new BabelPanel();
  }

  public static BabelLabel label(Component text) {
    return new BabelLabel(text);
  }

  public static BabelButton button(Component text, Runnable action) {
    return new BabelButton(text, action);
  }

  public static BabelSpacer spacer(int width, int height) {
    return new BabelSpacer(width, height);
  }

  /**
   * Null arguments are handled by the BabelTextField constructor.
   */
  public static BabelTextField textField(String initialValue, Consumer<String> onChange) {
    return new BabelTextField(initialValue, onChange);
  }

  public static BabelScrollPane scrollPane() {
    return new BabelScrollPane();
  }

  public static BabelBadge badge(Component text) {
    return new BabelBadge(text);
  }
}
