/*
 * Makes a plain ViewModel its own coroutine scope, whose context is only a parentless supervisor
 * job, so one failed child does not cancel its siblings; clearing cancels the job and every
 * coroutine launched in this scope.
 */
package com.brivirel.scanner.basescanner.jobScoped;

import androidx.lifecycle.ViewModel;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public abstract class ScopedViewModel extends ViewModel implements CoroutineScope {

    public final Job job = SupervisorKt.SupervisorJob(null);

    @Override
    public void onCleared() {
        // Cancels the job when the view model is cleared.
        job.cancel((java.util.concurrent.CancellationException) null);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return job;
    }

}
