// Stand-in for the Unity Ads SDK's MetaData (not served): values set and committed are kept for the process.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private static final Map<String, Object> committed = new HashMap<>();
    private final Map<String, Object> pending = new HashMap<>();

    public MetaData(Context context) {
    }

    public Object get(String key) {
        return pending.containsKey(key) ? pending.get(key) : committed.get(key);
    }

    public boolean set(String key, Object value) {
        pending.put(key, value);
        return true;
    }

    public void commit() {
        committed.putAll(pending);
    }
}
