/*
 * Holds a lookup from each RenameSource constant's ordinal to a fixed case number from 1 to 7, in
 * the order Doc, Preview, BusinessCard, Library, Fab, CombineFiles, Camera.
 */
package com.brivirel.scanner.rename;

public abstract class RenameSourceSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$rename$RenameSource;

    static {
        int[] map = new int[RenameSource.values().length];
        // Each entry has its own NoSuchFieldError catch, so a constant absent at runtime leaves
        // its slot at 0 while the others are still filled.
        try {
            map[RenameSource.Doc.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenameSource.Preview.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenameSource.BusinessCard.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenameSource.Library.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenameSource.Fab.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenameSource.CombineFiles.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[RenameSource.Camera.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$rename$RenameSource = map;
    }
}
