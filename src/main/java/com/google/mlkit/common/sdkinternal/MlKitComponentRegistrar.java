/*
 * SdkInstanceId's component setup stores this singleton; each call to else_ builds a new
 * SdkInstanceId around the Context fetched from the given SdkStore.
 */
package com.google.mlkit.common.sdkinternal;

import android.content.Context;

import app.keyframes.app.keyframes.app.keyframes.app.keyframes.core.inject.container.SdkStore;

public final class MlKitComponentRegistrar implements com.google.firebase.components.e_2 {
    public static final MlKitComponentRegistrar INSTANCE = new MlKitComponentRegistrar();

    @Override
    public final Object else_(SdkStore sdkStore) {
        return new SdkInstanceId((Context) sdkStore.get(Context.class));
    }
}
