/*
 * Represents what an in-app purchase unlocks as a named value. RemoveAdsPurpose and PremiumPurpose
 * are fixed singletons for "remove_ads" and "premium", and CustomPurpose holds any other name.
 * ServerPurposeDeserializer picks among them by comparing the JSON text with the two constants,
 * and getName gives the text back, so the constants and these subclasses must change together.
 */
package com.brivirel.android.transaction.manager.net.data;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Server in-app purchase purpose.
 *
 */
@Keep
public abstract class ServerInAppPurpose {
    public static final String PREMIUM_PURPOSE = "premium";
    public static final String REMOVE_ADS_PURPOSE = "remove_ads";

    public static final ServerInAppPurpose.Companion Companion = new ServerInAppPurpose.Companion(null);

    private final String name;

    protected ServerInAppPurpose(String name) {
        this.name = name;
    }

    /** Constructor taking the default-constructor marker. */
    public ServerInAppPurpose(String name, DefaultConstructorMarker marker) {
        this(name);
    }

    /** Remove ads purpose */
    public static final class RemoveAdsPurpose extends ServerInAppPurpose {
        public static final RemoveAdsPurpose INSTANCE = new RemoveAdsPurpose();

        public RemoveAdsPurpose() {
            super(REMOVE_ADS_PURPOSE);
        }
    }

    /** Premium purpose.*/
    public static final class PremiumPurpose extends ServerInAppPurpose {
        public static final PremiumPurpose INSTANCE = new PremiumPurpose();

        public PremiumPurpose() {
            super(PREMIUM_PURPOSE);
        }
    }

    /** Custom purpose. */
    public static final class CustomPurpose extends ServerInAppPurpose {
        /**
         * Accepts any string, including the two known names. Passing one of those gives an object
         * with the same name as the matching INSTANCE but not the same object.
         */
        public CustomPurpose(String name) {
            super(name);
        }
    }

    public final String getName() {
        return name;
    }

    /**
     * Companion object.
     */
    public static final class Companion {
        public Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
