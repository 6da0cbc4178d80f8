/*
 * Sets whether FIXED and FILL sizes count padding and border, with CONTENT_BOX adding them on top.
 */
package com.syterix.babel.core.client.ui;

public enum BoxSizing {
  BORDER_BOX,
  CONTENT_BOX
}
