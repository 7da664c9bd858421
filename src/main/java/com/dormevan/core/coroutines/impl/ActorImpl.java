/*
 * Holds a processor, a channel and a job, all set in the constructor. The job is built with
 * CoroutineStart.LAZY around a task that receives this instance.
 */
package com.dormevan.core.coroutines.impl;

import com.google.android.exoplayer2.upstream.p_2;

import kotlin.jvm.functions.o;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.d;
import kotlinx.coroutines.m0;
import kotlinx.coroutines.w1;

import org.chromium.support_lib_boundary.util.a_2;

public final class ActorImpl {
    public final o processor;
    public final d channel;
    public final w1 job;

    public ActorImpl(o processor) {
        this.processor = processor;
        // The channel is assigned before the job is built, so the task sees a populated channel
        // field.
        this.channel = a_2.do_(Integer.MAX_VALUE, null, 6);
        // Processing starts lazily, on the first demand for the job.
        this.job = p_2.b(a_2.if_(m0.do_), null, CoroutineStart.LAZY,
                new ActorImpl$processingTask$1(this, null), 1);
    }
}
