/*
 * Wraps one named private SharedPreferences file that is opened lazily on first use. It reads the
 * file either as a single string or as a map in which every value is turned into text.
 */
package com.brivirel.am4.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivirel.android.AppContext;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppPrefs {
    public final Lazy prefs;

    public AppPrefs(String name) {
        // The file is opened on the first getValue, not in the constructor.
        this.prefs = LazyKt.lazy(() -> AppContext.getApp().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static String getString(AppPrefs appPrefs, String key) {
        // Returns null when the key is absent.
        return ((SharedPreferences) appPrefs.prefs.getValue()).getString(key, null);
    }

    public final LinkedHashMap getAllAsMap() {
        LinkedHashMap result = new LinkedHashMap();
        for (Map.Entry entry : ((SharedPreferences) this.prefs.getValue()).getAll().entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            
            // String.valueOf turns any stored type into text; for example, the int 5 becomes "5"
            // and a string set becomes its bracketed list form.
            String stringValue = String.valueOf(value);
            result.put(key, stringValue);
        }
        return result;
    }
}
