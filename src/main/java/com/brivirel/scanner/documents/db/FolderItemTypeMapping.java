/*
 * Builds a table from FolderItem.Type ordinals to switch cases: 1 for DOCUMENT, 2 for FOLDER and 3
 * for NONE.
 */
package com.brivirel.scanner.documents.db;

import com.brivirel.scanner.documents.db.entities.FolderItem;

public abstract class FolderItemTypeMapping {
    public static final int[] $SwitchMap$com$brivirel$scanner$documents$db$entities$FolderItem$Type;

    static {
        // Indexed by ordinal; a constant missing at run time is skipped through the caught error,
        // and its slot stays 0.
        int[] mapping = new int[FolderItem.Type.values().length];
        try {
            mapping[FolderItem.Type.DOCUMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FolderItem.Type.FOLDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FolderItem.Type.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$documents$db$entities$FolderItem$Type = mapping;
    }
}
