/*
 * Gives out one shared TheirsApi through the SingletonFactory base: getInstance wraps its
 * arguments in a TheirsInstanceFactory and hands it to getOrCreate.
 */
package com.dormevan.theirs;

import android.content.Context;

import com.dormevan.concierge.Concierge;
import com.dormevan.core.library.SingletonFactory;
import com.dormevan.pico.Pico;
import com.dormevan.spidersense.SpiderSense;
import com.google.firebase.FirebaseOptions;

public final class TheirsCompanion extends SingletonFactory {
    /**
     * Single shared companion through which callers reach getInstance.
     */
    public static final TheirsCompanion instance = new TheirsCompanion();

    public final TheirsApi getInstance(Context context, FirebaseOptions firebaseOptions, Concierge concierge, Pico pico, SpiderSense spiderSense) {
        // A new factory is built on every call, and the result of getOrCreate is cast to
        // TheirsApi.
        return (TheirsApi) getOrCreate(new TheirsInstanceFactory(context, firebaseOptions, concierge, pico, spiderSense));
    }
}
