/*
 * Opens the app-private preferences file named LibSortOrder and exposes it as a public field,
 * through which callers do all reads and writes.
 */
package com.brivirel.scanner.documents.libSort;

import android.content.Context;
import android.content.SharedPreferences;

public final class LibSortStore {

    public final SharedPreferences preferences;

    public LibSortStore(Context context) {
        this.preferences = context.getSharedPreferences("LibSortOrder", Context.MODE_PRIVATE);
    }

}
