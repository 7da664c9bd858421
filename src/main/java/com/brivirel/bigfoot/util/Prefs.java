package com.brivirel.bigfoot.util;

import android.content.SharedPreferences;

import kotlin.e_2;
import kotlin.g_2;

public final class Prefs {
    public final e_2 lazyPrefs;

    public Prefs(String prefsName) {
        lazyPrefs = g_2.for_(new Prefs$prefs$2(prefsName));
    }

    /**
     * Every caller gets the instance produced for the name given to the constructor.
     */
    public final SharedPreferences getPrefs() {
        return (SharedPreferences) lazyPrefs.getValue();
    }
}
