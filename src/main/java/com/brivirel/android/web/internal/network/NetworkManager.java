/*
 * Holds one shared OkHttpClient and exposes an ETag request for a URL as a suspending call, which
 * runs NetworkManager$requestETag$2 with this manager and the URL.
 */
package com.brivirel.android.web.internal.network;

import com.google.android.exoplayer2.upstream.p_2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.m0;

import okhttp3.OkHttpClient;

public final class NetworkManager {

    public final OkHttpClient client = new OkHttpClient();

    public final Object requestETag(String url, Continuation continuation) {
        return p_2.w(continuation, m0.for_, new NetworkManager$requestETag$2(this, url, null));
    }
}
