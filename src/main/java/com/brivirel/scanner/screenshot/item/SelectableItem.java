/*
 * Interface for items whose checked state can be set from outside.
 */
package com.brivirel.scanner.screenshot.item;

public interface SelectableItem {
    void setChecked(boolean checked);
}
