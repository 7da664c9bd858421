/*
 * Lookup table, filled once at class load, that maps LibraryImportOptions ordinals to case
 * numbers: PHOTOS to 1 and FILES to 2. Every other option, CAMERA included, keeps 0.
 */
package com.brivirel.scanner.library;

import com.brivirel.scanner.library.dialog.libraryOptions.LibraryImportOptions;

public abstract class LibraryImportOptionsMappings {
    public static final int[] $SwitchMap$com$brivirel$scanner$library$dialog$libraryOptions$LibraryImportOptions;

    static {
        int[] optionsMap = new int[LibraryImportOptions.values().length];
        // A constant missing at run time is caught so the table still loads, with that slot left
        // at 0.
        try {
            optionsMap[LibraryImportOptions.PHOTOS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            optionsMap[LibraryImportOptions.FILES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$library$dialog$libraryOptions$LibraryImportOptions = optionsMap;
    }
}
