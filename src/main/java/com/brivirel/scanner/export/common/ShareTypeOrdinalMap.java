/*
 * Maps each ShareType constant's ordinal to a fixed case number from 1 to 7, so a switch can
 * branch on ShareType by those numbers however the enum orders its constants.
 */
package com.brivirel.scanner.export.common;

// Switch lookup table from ShareType ordinals to case numbers.
public abstract class ShareTypeOrdinalMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$export$common$ShareType;

    static {
        int[] ordinals = new int[ShareType.values().length];
        // A constant missing from ShareType at run time throws NoSuchFieldError; it is caught, so
        // that entry keeps 0, which matches no case.
        try {
            ordinals[ShareType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ShareType.PDF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ShareType.PDF_EDITABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ShareType.FILE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ShareType.ZIP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ShareType.LINK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ShareType.TXT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$brivirel$scanner$export$common$ShareType = ordinals;
    }
}
