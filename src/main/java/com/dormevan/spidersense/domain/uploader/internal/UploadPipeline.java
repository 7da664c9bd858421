/*
 * Sets up an upload strategy. A PeriodicDaemonImpl, paced by the backoff delay provider, runs a
 * PeriodicEventUploader. That uploader receives this pipeline together with the storage, batch
 * size, heartbeat controller, sampler, id string, provider, network client and enabled flag. The
 * send function is kept on this object, which is handed to the uploader.
 */
package com.dormevan.spidersense.domain.uploader.internal;

import com.dormevan.core.coroutines.CoroutineContexts;
import com.dormevan.core.coroutines.impl.PeriodicDaemonImpl;
import com.dormevan.spidersense.data.storageManager.internal.DebugEventStorage;
import com.dormevan.spidersense.domain.network.NetworkClient;
import com.dormevan.spidersense.domain.sampling.SpiderSenseSampler;
import com.dormevan.spidersense.domain.uploader.UploadStrategy;

import kotlin.jvm.functions.Function1;

public final class UploadPipeline implements UploadStrategy {

    public final PeriodicDaemonImpl daemon;

    public final Function1 send;

    public UploadPipeline(DebugEventStorage store, int batchSize, kotlin.jvm.functions.a_2 provider, NetworkClient network, BackoffDelayProvider backoffDelayProvider, CoroutineContexts coroutineContexts, Function1 send, SpiderSenseSampler sampler, String bspId, boolean enabled, com.google.firebase.heartbeatinfo.e_2 heartbeatController) {
        this.send = send;
        // send is assigned before this line, so it is already set when the uploader receives the
        // reference to this object during construction.
        this.daemon = new PeriodicDaemonImpl(backoffDelayProvider, new PeriodicEventUploader(this, store, batchSize, heartbeatController, sampler, bspId, provider, network, enabled));
    }
}
