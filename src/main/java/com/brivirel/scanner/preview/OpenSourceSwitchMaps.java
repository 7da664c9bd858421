/*
 * Fills three tables when the class is initialized, for OpenFromScreen, DocState and
 * LineSelection, each mapping a constant's ordinal to a case number from 1. Every table is sized
 * by values().length, and each write sits in its own try, so a constant that is missing at run
 * time leaves its slot at 0 without stopping the others.
 */
package com.brivirel.scanner.preview;

import com.brivirel.scanner.preview.ocr.selection.LineSelection;
import com.brivirel.scanner.screen.OpenFromScreen;

// Ordinal lookup tables for switches over the preview enums
public abstract class OpenSourceSwitchMaps {

    /**
     * OpenFromScreen: Camera 1, Library 2.
     */
    public static final int[] $SwitchMap$com$brivirel$scanner$screen$OpenFromScreen;
    /**
     * DocState: IMAGE 1, RECOGNIZING 2, TEXT 3, SELECTION_CLEAR 4. This is the same enum as in
     * EditorSwitchMaps but numbered differently, so use each table only with the switch built
     * against it.
     */
    public static final int[] $SwitchMap$com$brivirel$scanner$preview$DocState;
    /**
     * LineSelection: Center 1, End 2, Full 3, Start 4.
     */
    public static final int[] $SwitchMap$com$brivirel$scanner$preview$ocr$selection$LineSelection;

    static {
        // Example: for OpenFromScreen.Library, openFromScreens[Library.ordinal()] is 2, so a
        // switch over it takes case 2; an unlisted screen reads 0.
        int[] openFromScreens = new int[OpenFromScreen.values().length];
        try {
            openFromScreens[OpenFromScreen.Camera.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            openFromScreens[OpenFromScreen.Library.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$screen$OpenFromScreen = openFromScreens;
        int[] docStates = new int[DocState.values().length];
        try {
            docStates[DocState.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            docStates[DocState.RECOGNIZING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            docStates[DocState.TEXT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            docStates[DocState.SELECTION_CLEAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$preview$DocState = docStates;
        int[] lineSelections = new int[LineSelection.values().length];
        try {
            lineSelections[LineSelection.Center.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            lineSelections[LineSelection.End.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            lineSelections[LineSelection.Full.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            lineSelections[LineSelection.Start.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$preview$ocr$selection$LineSelection = lineSelections;
    }
}
