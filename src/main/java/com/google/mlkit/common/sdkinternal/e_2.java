/*
 * Lazy per-key cache: get builds a value with the subclass's create on a key's first request and
 * returns the stored value afterwards, all under one lock on the map.
 */
package com.google.mlkit.common.sdkinternal;

import androidx.annotation.GuardedBy;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.HashMap;
import java.util.Map;

public abstract class e_2 {
    @GuardedBy("zza")
    private final Map<Object, Object> zza = new HashMap<>();

    /**
     * Returns the cached value for the key, creating it on first use.
     */
    @RecentlyNonNull
    @KeepForSdk
    public Object get(@RecentlyNonNull Object key) {
        synchronized (this.zza) {
            // Checking containsKey rather than testing for null means a null value from create is
            // cached too; create runs while the lock is held, so other callers wait.
            if (!this.zza.containsKey(key)) {
                Object value = this.create(key);
                this.zza.put(key, value);
                return value;
            }
            return this.zza.get(key);
        }
    }

    public abstract Object create(Object key);
}
