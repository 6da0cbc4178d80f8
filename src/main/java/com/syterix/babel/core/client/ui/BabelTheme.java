/*
 * Shared color constants that widgets use for panels, borders, normal and muted text, accent and
 * status colors, such as BabelTextField's background and caret.
 */
package com.syterix.babel.core.client.ui;

public final class BabelTheme {
  public static final int BACKDROP = 0xD012141A;
  public static final int PANEL = 0xE01A1F28;
  public static final int PANEL_ALT = 0xE0222833;
  public static final int BORDER = 0xFF465265;
  public static final int TEXT = 0xFFF2F4F8;
  public static final int TEXT_MUTED = 0xFFADB7C7;
  public static final int ACCENT = 0xFF68A0FF;
  public static final int ACCENT_HOVER = 0xFF7FB0FF;
  public static final int DANGER = 0xFFCC5A5A;
  public static final int SUCCESS = 0xFF6AC26A;

  /**
   * Holds only constants and cannot be instantiated.
   */
  private BabelTheme() {}
}
