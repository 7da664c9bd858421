/*
 * Lookup tables that turn enum values into small case numbers for switch statements. Each array is
 * indexed by an enum constant's ordinal and holds 1, 2, 3 and so on in the order listed below,
 * while constants that are not listed keep 0. Every assignment sits in its own try block, so a
 * constant missing at run time raises NoSuchFieldError, which is caught and only leaves that entry
 * out.
 */
package com.brivirel.scanner.camera;

import com.brivirel.imagefilter.gpu.Filter;
import com.brivirel.scanner.camera.unsaved.CameraDirection;
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode;
import com.brivirel.scanner.screen.OpenFromDoc;

public abstract class CameraSwitchMaps {
    public static final int[] $SwitchMap$com$brivirel$scanner$screen$OpenFromDoc;
    public static final int[] $SwitchMap$com$brivirel$scanner$camera$AndroidCamera$Flash;
    public static final int[] $SwitchMap$com$brivirel$imagefilter$gpu$Filter;
    public static final int[] $SwitchMap$com$brivirel$scanner$detector$bounds$detectStrategy$DetectPagesTabMode;
    public static final int[] $SwitchMap$com$brivirel$scanner$camera$unsaved$CameraDirection;

    static {
        // OpenFromDoc values: BusinessCard maps to 1, DocumentPreview to 2, CameraDocPreview to 3
        // and None to 4.
        int[] openFromDocMap = new int[OpenFromDoc.values().length];
        try {
            openFromDocMap[OpenFromDoc.BusinessCard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            openFromDocMap[OpenFromDoc.DocumentPreview.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            openFromDocMap[OpenFromDoc.CameraDocPreview.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            openFromDocMap[OpenFromDoc.None.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$screen$OpenFromDoc = openFromDocMap;
        // Only ON, OFF and AUTO get cases, as 1, 2 and 3; TORCH and RED_EYE, if present in the
        // enum, stay at 0.
        int[] flashMap = new int[AndroidCamera$Flash.values().length];
        try {
            flashMap[AndroidCamera$Flash.ON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            flashMap[AndroidCamera$Flash.OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            flashMap[AndroidCamera$Flash.AUTO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$camera$AndroidCamera$Flash = flashMap;
        // Filter values: ORIGINAL maps to 1, AUTO to 2, BLACK_WHITE to 3 and GRAYSCALE to 4.
        int[] filterMap = new int[Filter.values().length];
        try {
            filterMap[Filter.ORIGINAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[Filter.AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[Filter.BLACK_WHITE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[Filter.GRAYSCALE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$imagefilter$gpu$Filter = filterMap;
        // DetectPagesTabMode values: Single maps to 1, BusinessCard to 2, Multi to 3, QRCode to 4
        // and Book to 5.
        int[] tabModeMap = new int[DetectPagesTabMode.values().length];
        try {
            tabModeMap[DetectPagesTabMode.Single.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tabModeMap[DetectPagesTabMode.BusinessCard.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            tabModeMap[DetectPagesTabMode.Multi.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            tabModeMap[DetectPagesTabMode.QRCode.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            tabModeMap[DetectPagesTabMode.Book.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$detector$bounds$detectStrategy$DetectPagesTabMode = tabModeMap;
        // CameraDirection values: LIBRARY maps to 1, DOC to 2, UNDEFINED to 3 and NONE to 4.
        int[] directionMap = new int[CameraDirection.values().length];
        try {
            directionMap[CameraDirection.LIBRARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[CameraDirection.DOC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[CameraDirection.UNDEFINED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[CameraDirection.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$camera$unsaved$CameraDirection = directionMap;
    }
}
