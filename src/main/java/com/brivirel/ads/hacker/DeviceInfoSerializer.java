/*
 * Null-checks src through ConsentUtils, puts an os_name of "Android" into a new LinkedTreeMap,
 * then executes throw null, which raises NullPointerException, so do_ never returns a value.
 */
package com.brivirel.ads.hacker;

import app.callbacks.ConsentUtils;

import com.google.gson.JsonPrimitive;
import com.google.gson.i_2;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.m_2;

class DeviceInfoSerializer implements m_2 {
    public DeviceInfoSerializer() {}

    @Override
    public final i_2 do_(Object src) {
        ConsentUtils.checkNotNull(src);
        new LinkedTreeMap<>(false).put("os_name", new JsonPrimitive("Android"));
        throw null;
    }
}
