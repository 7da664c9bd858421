package com.dormevan.theirs;

import android.content.Context;

import com.dormevan.concierge.Concierge;
import com.dormevan.core.library.SingletonFactory;
import com.dormevan.pico.Pico;
import com.dormevan.spidersense.SpiderSense;
import com.google.android.material.shape.e_2;

public final class TheirsCompanion extends SingletonFactory {
    public static final TheirsCompanion instance = new TheirsCompanion();

    /**
     * All five arguments are captured in the factory lambda. Whether that lambda runs is decided
     * by getOrCreate.
     */
    public final TheirsApi getInstance(Context context, e_2 firebaseOptions, Concierge concierge, Pico pico, SpiderSense spiderSense) {
        return (TheirsApi) getOrCreate(new Theirs$Companion$getInstance$1(context, firebaseOptions, concierge, pico, spiderSense));
    }
}
