package com.brivirel.scanner.basescanner.jobScoped;

import androidx.lifecycle.ViewModel;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * Plain ViewModel counterpart of JobScopedAndroidViewModel. The job is the coroutine context and
 * is cancelled in onCleared().
 */
public abstract class JobScopedViewModel extends ViewModel implements CoroutineScope {
    public final Job job = SupervisorKt.SupervisorJob(null);

    @Override
    public final CoroutineContext getCoroutineContext() {
        return job;
    }

    @Override
    public void onCleared() {
        job.cancel((java.util.concurrent.CancellationException) null);
    }
}
