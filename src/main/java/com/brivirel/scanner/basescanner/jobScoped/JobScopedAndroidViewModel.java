package com.brivirel.scanner.basescanner.jobScoped;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.coroutines.i_2;
import kotlin.reflect.jvm.internal.impl.descriptors.s;

import kotlinx.coroutines.a0;
import kotlinx.coroutines.w1;

/**
 * {@link AndroidViewModel} and {@link a0} implementation.
 * Its job is the coroutine context and is cancelled in {@link #transient_()}.
 */

public abstract class JobScopedAndroidViewModel extends AndroidViewModel
    implements a0 {

    public final w1 job = com.pubmatic.sdk.video.vastmodels.b.if_();

    public JobScopedAndroidViewModel(Application application) {
        super(application);
    }

    @Override
    public final i_2 getCoroutineContext() {
        // Returning the job itself makes it the whole coroutine context of this scope.
        return job;
    }

    /**
     * Overrides should call super, since this is where the job is cancelled.
     */
    @Override
    public void transient_() {
        s.catch_(job);
    }
}
