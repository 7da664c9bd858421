/*
 * Supplies a per-install identifier, generated once and kept in the app's private
 * SharedPreferences. The static block hands SdkInstanceId.class, MlKitContext.class, Context.class
 * and MlKitComponentRegistrar.INSTANCE to a builder and keeps its result in component.
 */
package com.google.mlkit.common.sdkinternal;

import android.content.Context;

import com.google.android.exoplayer2.c1;

import java.util.UUID;

public final class SdkInstanceId {
    public static final com.google.firebase.components.a_2 component;
    public final Context context;

    static {
        c1 builder = com.google.firebase.components.a_2.if_(SdkInstanceId.class);
        builder.if_(com.google.firebase.components.k_2.for_(MlKitContext.class));
        builder.if_(com.google.firebase.components.k_2.for_(Context.class));
        builder.case_ = MlKitComponentRegistrar.INSTANCE;
        component = builder.for_();
    }

    public SdkInstanceId(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads on one object cannot both miss the stored value and save
     * different UUIDs; apply updates the in-memory preferences at once, so later reads see the new
     * id.
     */
    public final synchronized String getSdkInstanceId() {
        String string = context.getSharedPreferences("com.google.mlkit.internal", 0).getString("ml_sdk_instance_id", null);
        if (string != null) {
            return string;
        }
        String uuid = UUID.randomUUID().toString();
        context.getSharedPreferences("com.google.mlkit.internal", 0).edit().putString("ml_sdk_instance_id", uuid).apply();
        return uuid;
    }
}
