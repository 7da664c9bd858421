/*
 * Builds a lookup from ShareType ordinals to the case numbers 1 to 5 for PDF, PDF_EDITABLE, IMAGE,
 * FILE and ZIP, so a switch over ShareType can index this array by ordinal.
 */
package com.brivirel.scanner.export.multiFile;

import com.brivirel.scanner.export.common.ShareType;

// Case indices for switches over ShareType.
public abstract class MultiShareTypeMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$export$common$ShareType;

    static {
        // The array is sized to the enum, so every ordinal is a valid index. Unlisted constants,
        // and any whose lookup throws NoSuchFieldError, keep 0 and reach a switch's default.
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
            typeMap[ShareType.ZIP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$export$common$ShareType = typeMap;
    }
}
