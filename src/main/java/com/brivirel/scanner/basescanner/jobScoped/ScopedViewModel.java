package com.brivirel.scanner.basescanner.jobScoped;

import androidx.lifecycle.ViewModel;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public abstract class ScopedViewModel extends ViewModel implements CoroutineScope {

    /**
     * Each instance has its own job, used as the scope's entire coroutine context.
     */
    public final Job job = JobKt.Job(null);

    @Override
    public void onCleared() {
        // Cancels the job when the view model is cleared.
        job.cancel(null);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return job;
    }

}
