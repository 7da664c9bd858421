/*
 * Gives shared access to one private SharedPreferences file named mosaic_id_storage. The file is
 * opened lazily on the first getPreferences call and the same instance is reused after that, so
 * AppContext.app must already be set before that first call.
 */
package com.brivirel.device.info;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivirel.android.AppContext;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MosaicIdStore {

    public static final MosaicIdStore INSTANCE = new MosaicIdStore();
    public static final Lazy<SharedPreferences> prefs = LazyKt.lazy(() -> AppContext.app.getSharedPreferences("mosaic_id_storage", Context.MODE_PRIVATE));

    public static SharedPreferences getPreferences() {
        return prefs.getValue();
    }
}
