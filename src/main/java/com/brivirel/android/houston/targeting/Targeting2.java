/*
 * Offers one static call that passes the JSON config and disk storage, wrapped in a
 * Targeting$getTargetConfig$2 block, to p_2.w together with m0.do_ and the continuation.
 */
package com.brivirel.android.houston.targeting;

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage;

import com.google.android.exoplayer2.upstream.p_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.m0;

import org.json.JSONObject;

public abstract class Targeting2 {

    public static Object getTargetConfig(JSONObject jsonObject, DiskHoustonStorage diskStorage, Continuation continuation) {
        return p_2.w(continuation, m0.do_, new Targeting$getTargetConfig$2(jsonObject, diskStorage, null));
    }

}
