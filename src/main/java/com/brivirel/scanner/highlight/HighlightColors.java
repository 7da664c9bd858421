/*
 * Holds one packed color int per HighlightType, looked up by the enum's ordinal, so the list order
 * must follow the declaration order of HighlightType.
 */
package com.brivirel.scanner.highlight;

import com.brivirel.scanner.documents.entities.highlight.HighlightType;

import java.util.List;

public final class HighlightColors {

  public static final List colors;

  static {
    Integer highlighter = Integer.valueOf(16774144);
    Integer pencil = Integer.valueOf(2031360);
    Integer eraser = Integer.valueOf(16719647);
    Integer undefinedIfPick = Integer.valueOf(0);
    colors = java.util.Arrays.asList(new Integer[] {highlighter, pencil, eraser, undefinedIfPick});
  }


  public static int colorOf(HighlightType type) {
    // The list has four entries, so any ordinal of 4 or higher throws IndexOutOfBoundsException.
    return ((Number) colors.get(type.ordinal())).intValue();
  }
}
