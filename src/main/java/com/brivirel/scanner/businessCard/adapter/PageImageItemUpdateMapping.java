/*
 * Holds a lookup from PageImageItemUpdate ordinals to case numbers, so code can switch on those
 * numbers. ImageUpdate maps to 1 and every other constant stays at 0.
 */
package com.brivirel.scanner.businessCard.adapter;

import com.brivirel.scanner.camera.preview.adapter.PageImageItemUpdate;

// Maps PageImageItemUpdate ordinals to switch case indices
public abstract class PageImageItemUpdateMapping {
    public static final int[] $SwitchMap$com$brivirel$scanner$camera$preview$adapter$PageImageItemUpdate;

    static {
        int[] map = new int[PageImageItemUpdate.values().length];
        // If ImageUpdate is absent at run time, the NoSuchFieldError is swallowed and the array is
        // still assigned, with every entry left at 0.
        try {
            map[PageImageItemUpdate.ImageUpdate.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$camera$preview$adapter$PageImageItemUpdate = map;
    }
}
