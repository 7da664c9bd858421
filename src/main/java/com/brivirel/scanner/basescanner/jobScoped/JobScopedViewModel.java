package com.brivirel.scanner.basescanner.jobScoped;

import androidx.lifecycle.ViewModel;

import kotlin.coroutines.i_2;
import kotlin.reflect.jvm.internal.impl.descriptors.s;

import kotlinx.coroutines.a0;
import kotlinx.coroutines.w1;

/**
 * Plain ViewModel counterpart of JobScopedAndroidViewModel. The job is the coroutine context and
 * is passed to s.catch_ in transient_().
 */
public abstract class JobScopedViewModel extends ViewModel implements a0 {
    public final w1 job = com.pubmatic.sdk.video.vastmodels.b.if_();

    @Override
    public final i_2 getCoroutineContext() {
        return job;
    }

    @Override
    public void transient_() {
        s.catch_(job);
    }
}
