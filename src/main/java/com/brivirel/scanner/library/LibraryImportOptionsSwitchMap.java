/*
 * Built at class load, this array is indexed by LibraryImportOptions ordinal. It maps CAMERA to 1,
 * PHOTOS to 2 and FILES to 3, and any other option to 0. A constant missing at run time is skipped
 * through the caught NoSuchFieldError, and its slot keeps 0.
 */
package com.brivirel.scanner.library;

import com.brivirel.scanner.library.dialog.libraryOptions.LibraryImportOptions;

// Lookup table that maps LibraryImportOptions ordinals to switch case indices.
public abstract class LibraryImportOptionsSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$library$dialog$libraryOptions$LibraryImportOptions;

    static {
        int[] ordinals = new int[LibraryImportOptions.values().length];
        try {
            ordinals[LibraryImportOptions.CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LibraryImportOptions.PHOTOS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[LibraryImportOptions.FILES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$brivirel$scanner$library$dialog$libraryOptions$LibraryImportOptions = ordinals;
    }
}
