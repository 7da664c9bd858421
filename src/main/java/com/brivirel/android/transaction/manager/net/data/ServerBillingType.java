/*
 * Models the store a purchase was billed through as a named value: two fixed singletons for
 * "google" and "huawei", and an open CustomBillingType for any other name. The name is set once in
 * the constructor and read through getName. The serializer writes that name, and the deserializer
 * compares it with the two constants to pick the matching singleton again.
 */
package com.brivirel.android.transaction.manager.net.data;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Billing type.
 *
 */
@Keep
public abstract class ServerBillingType {
    public static final String GOOGLE_BILLING_TYPE = "google";
    public static final String HUAWEI_BILLING_TYPE = "huawei";

    public static final Companion Companion = new Companion(null);

    private final String name;

    /**
     * Protected, so only subclasses (the nested ones, ServerBillingTypeGoogle and -Huawei) and the marker constructor
     * can create instances.
     */
    protected ServerBillingType(String name) {
        // There is no null check, so a CustomBillingType built with null keeps null as its name.
        this.name = name;
    }

    /** Constructor taking the default-constructor marker. */
    public ServerBillingType(String name, DefaultConstructorMarker marker) {
        this(name);
    }

    /** Custom billing type. */
    public static final class CustomBillingType extends ServerBillingType {
        public CustomBillingType(String name) {
            super(name);
        }
    }

    public static final class GoogleBillingType extends ServerBillingType {
        /**
         * The public no-arg constructor can create other GoogleBillingType objects besides
         * INSTANCE, so compare by getName rather than by identity when an object may not have come
         * from the deserializer.
         */
        public static final GoogleBillingType INSTANCE = new GoogleBillingType();

        public GoogleBillingType() {
            super(GOOGLE_BILLING_TYPE);
        }
    }

    public static final class HuaweiBillingType extends ServerBillingType {
        public static final HuaweiBillingType INSTANCE = new HuaweiBillingType();

        public HuaweiBillingType() {
            super(HUAWEI_BILLING_TYPE);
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
