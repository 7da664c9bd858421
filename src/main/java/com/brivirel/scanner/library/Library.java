/*
 * Provides a singleton with name-lookup helpers over lists of NamedItem, together with nested
 * enums and holder objects. containsItemNamed compares each item's getName with the target, and
 * containsFileNamed compares getFileName, but only for FileItem entries. Both return false for a
 * null or empty list and compare with Intrinsics.areEqual, so a null target matches a null value.
 */
package com.brivirel.scanner.library;

import com.brivirel.scanner.app.R;

import java.util.List;

import com.brivirel.scanner.documents.entities.lib.FileItem;
import com.brivirel.scanner.documents.entities.lib.NamedItem;

import kotlin.jvm.internal.Intrinsics;

public final class Library {
    public static final Library INSTANCE = new Library();

    public final boolean containsItemNamed(List<? extends NamedItem> items, String name) {
        if (items == null) {
            return false;
        }

        if (items.isEmpty()) {
            return false;
        }

        for (NamedItem ci : items) {
            // Only a null element fails the instanceof check; it compares as null, so it matches
            // when name is null too.
            if (Intrinsics.areEqual(ci instanceof NamedItem ? ci.getName() : null, name)) {
                return true;
            }
        }

        return false;
    }

    public final boolean containsFileNamed(List<? extends NamedItem> items, String name) {
        if (items == null) {
            return false;
        }
        if (items.isEmpty()) {
            return false;
        }
        for (NamedItem ci : items) {
            // Entries that are not FileItem, and null entries, count as a null file name, so a
            // null name makes them match and returns true.
            if (Intrinsics.areEqual(ci instanceof FileItem ? ((FileItem) ci).getFileName() : null, name)) {
                return true;
            }
        }
        return false;
    }

    public enum Mode {
        DEFAULT,
        SEARCH,
        EDIT,
        NONE
    }

    public enum DateTarget {
        /**
         * Each constant carries a string resource id, read back through getNameResId, for the
         * label of its date group.
         */
        TODAY(R.string.sort_date_today),
        YESTERDAY(R.string.sort_date_yesterday),
        LAST_WEEK(R.string.sort_date_this_week),
        LAST_MONTH(R.string.sort_date_this_month),
        OVER_MONTH_AGO(R.string.sort_date_over_month_ago);

        private final int nameResId;

        DateTarget(int nameResId) {
            this.nameResId = nameResId;
        }

        public final int getNameResId() {
            return this.nameResId;
        }
    }

    public static final class NameHolder {
        public static final NameHolder INSTANCE = new NameHolder();
    }

    public static final class TypeHolder {
        public static final TypeHolder INSTANCE = new TypeHolder();
    }
}
