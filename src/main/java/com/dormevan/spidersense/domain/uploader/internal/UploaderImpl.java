/*
 * Holds the dependencies for scheduling uploads and a set of fixed tuning values. The dependencies
 * are a provider, coroutine contexts, a network client and a heartbeat controller. The tuning
 * values are a batch size, a multiplier and two millisecond limits.
 */
package com.dormevan.spidersense.domain.uploader.internal;

import com.dormevan.core.coroutines.CoroutineContexts;
import com.dormevan.core.coroutines.CoroutineContextsImpl;
import com.dormevan.spidersense.domain.network.NetworkClient;
import com.dormevan.spidersense.domain.network.internal.NetworkClientImpl;
import com.dormevan.spidersense.domain.uploader.UploadScheduler;

public final class UploaderImpl implements UploadScheduler {

    public final kotlin.jvm.functions.a_2 provider;

    public final CoroutineContexts dispatcher;

    public final NetworkClient network;

    public final com.google.firebase.heartbeatinfo.e_2 heartbeatController;
    public final int maxBatchSize = 100;
    public final double backoffMultiplier = 2.0d;
    /**
     * Values are in milliseconds: 2000 is two seconds and 7,200,000 is two hours, 3600 times the
     * initial value.
     */
    public final long initialBackoffMillis = 2000;
    public final long maxBackoffMillis = 7200000;

    /**
     * Takes the concrete CoroutineContextsImpl and NetworkClientImpl but stores them under their
     * interface types.
     */
    public UploaderImpl(kotlin.jvm.functions.a_2 provider, CoroutineContextsImpl coroutineContexts, NetworkClientImpl network, com.google.firebase.heartbeatinfo.e_2 heartbeatController) {
        this.provider = provider;
        this.dispatcher = coroutineContexts;
        this.network = network;
        this.heartbeatController = heartbeatController;
    }
}
