/*
 * Builds a table from DocType ordinals to switch case numbers: 1 for Document, 2 for BusinessCard,
 * and 0 for any other constant.
 */
package com.brivirel.scanner.documents;

import com.brivirel.scanner.documents.entities.DocType;

public abstract class DocTypeMapping {
    public static final int[] $SwitchMap$com$brivirel$scanner$documents$entities$DocType;

    static {
        // Sized to the enum so every ordinal is a valid index; a constant missing at run time
        // throws NoSuchFieldError, which is caught so its slot stays 0.
        int[] mapping = new int[DocType.values().length];
        try {
            mapping[DocType.Document.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DocType.BusinessCard.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$documents$entities$DocType = mapping;
    }
}
