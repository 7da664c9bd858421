package com.brivirel.scanner.documents.mappers;

import com.brivirel.scanner.documents.db.entities.sign.ActionType;
import com.brivirel.scanner.documents.entities.DocType;

public abstract class DocTypeActionMapper {

    public static final int[] $SwitchMap$com$brivirel$scanner$documents$entities$DocType;
    public static final int[] $SwitchMap$com$brivirel$scanner$documents$db$entities$sign$ActionType;

    static {
        int[] docTypeOrdinals = new int[DocType.values().length];
        try {
            // A try for each constant means a name missing at run time leaves only its own slot at
            // 0, and the rest of the table is still filled.
            docTypeOrdinals[DocType.Document.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            docTypeOrdinals[DocType.BusinessCard.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$brivirel$scanner$documents$entities$DocType = docTypeOrdinals;
        // Built only after the DocType table is published, and both tables are complete once class
        // initialization finishes.
        int[] actionTypeOrdinals = new int[ActionType.values().length];
        try {
            actionTypeOrdinals[ActionType.MOVE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            actionTypeOrdinals[ActionType.LINE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            actionTypeOrdinals[ActionType.QUAD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$brivirel$scanner$documents$db$entities$sign$ActionType = actionTypeOrdinals;
    }
}
