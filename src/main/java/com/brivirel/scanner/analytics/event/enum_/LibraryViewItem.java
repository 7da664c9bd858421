/*
 * Two library view item styles, Big and Compact, declared as bare constants with no label strings.
 */
package com.brivirel.scanner.analytics.event.enum_;

public enum LibraryViewItem {
    Big,
    Compact,
}
