/*
 * Maps ShareType ordinals to the case numbers 1 to 7 for PDF, PDF_EDITABLE, IMAGE, FILE, LINK, ZIP
 * and TXT, so a switch over ShareType can index the array by ordinal.
 */
package com.brivirel.scanner.export.singleFile;

import com.brivirel.scanner.export.common.ShareType;

// Case indices for switches over ShareType.
public abstract class SingleShareTypeMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$export$common$ShareType;

    static {
        // The first four numbers match MultiShareTypeMap's, but ZIP is 6 here rather than 5, so
        // the two arrays are not interchangeable.
        int[] typeMap = new int[ShareType.values().length];
        try {
            typeMap[ShareType.PDF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[ShareType.PDF_EDITABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[ShareType.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[ShareType.FILE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[ShareType.LINK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[ShareType.ZIP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[ShareType.TXT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$export$common$ShareType = typeMap;
    }
}
