/*
 * Builds two lookup arrays indexed by ordinal, which give switches over ShareType and
 * ShareDocumentEvent$Method their case numbers. The ShareType array numbers five constants and the
 * method array nine, in the order they are assigned. Every slot not assigned stays 0.
 */
package com.brivirel.scanner.export.singleFile;

import com.brivirel.scanner.analytics.event.ShareDocumentEvent$Method;
import com.brivirel.scanner.export.common.ShareType;

// Case indices for switches over ShareType and ShareDocumentEvent$Method.
public abstract class SingleShareMethodMap {
    /**
     * This array numbers the same enum differently from SingleShareTypeMap's. Here LINK is 1 and
     * PDF is 5, while there PDF is 1 and LINK is 5, so each array fits only its own switch.
     */
    public static final int[] $SwitchMap$com$brivirel$scanner$export$common$ShareType;
    public static final int[] $SwitchMap$com$brivirel$scanner$analytics$event$ShareDocumentEvent$Method;

    static {
        // FILE and ZIP get no entry here, so their ordinals read 0.
        int[] typeMap = new int[ShareType.values().length];
        try {
            typeMap[ShareType.LINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[ShareType.TXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[ShareType.PDF_EDITABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[ShareType.IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[ShareType.PDF.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$export$common$ShareType = typeMap;
        // Zip through QRText are numbered 1 to 9. A constant missing at run time throws
        // NoSuchFieldError, which is caught, so the remaining entries are still filled.
        int[] methodMap = new int[ShareDocumentEvent$Method.values().length];
        try {
            methodMap[ShareDocumentEvent$Method.Zip.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            methodMap[ShareDocumentEvent$Method.Link.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            methodMap[ShareDocumentEvent$Method.FileCopy.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            methodMap[ShareDocumentEvent$Method.PDF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            methodMap[ShareDocumentEvent$Method.EditablePDF.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            methodMap[ShareDocumentEvent$Method.Image.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            methodMap[ShareDocumentEvent$Method.Txt.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            methodMap[ShareDocumentEvent$Method.QRLink.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            methodMap[ShareDocumentEvent$Method.QRText.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$analytics$event$ShareDocumentEvent$Method = methodMap;
    }
}
