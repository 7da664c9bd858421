/*
 * Maps each DocType ordinal to a switch case number: Document to 1, BusinessCard to 2 and any
 * other constant to 0.
 */
package com.brivirel.scanner.documents;

import com.brivirel.scanner.documents.entities.DocType;

// Switch table for DocType constants.
public abstract class DocTypeMappings {
    public static final int[] $SwitchMap$com$brivirel$scanner$documents$entities$DocType;

    static {
        int[] ordinals = new int[DocType.values().length];
        // Each store is guarded so a constant missing at run time leaves its slot at 0 instead of
        // failing class initialization.
        try {
            ordinals[DocType.Document.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DocType.BusinessCard.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$documents$entities$DocType = ordinals;
    }
}
