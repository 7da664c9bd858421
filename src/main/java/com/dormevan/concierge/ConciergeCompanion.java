/*
 * Builds a Concierge through the inherited getOrCreate, passing a lambda object that captures the
 * context, a default config, the secret menu and spider sense.
 */
package com.dormevan.concierge;

import android.content.Context;

import com.dormevan.core.library.SingletonFactory;
import com.dormevan.secretmenu.SecretMenu;
import com.dormevan.spidersense.SpiderSense;

public final class ConciergeCompanion extends SingletonFactory {
    public static final ConciergeCompanion instance = new ConciergeCompanion();

    public static Concierge getInstance(Context context, SecretMenu secretMenu, SpiderSense spiderSense) {
        SingletonFactory factory = instance;
        // A fresh config is created on every call, before getOrCreate runs.
        ConciergeConfig config = new ConciergeConfig();
        return (Concierge) factory.getOrCreate(new ConciergeGetInstanceLambda(context, config, secretMenu, spiderSense));
    }
}
