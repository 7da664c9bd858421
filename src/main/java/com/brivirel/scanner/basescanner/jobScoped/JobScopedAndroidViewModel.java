package com.brivirel.scanner.basescanner.jobScoped;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * {@link AndroidViewModel} and {@link CoroutineScope} implementation.
 * Its job is the coroutine context and is cancelled in {@link #onCleared()}.
 */

public abstract class JobScopedAndroidViewModel extends AndroidViewModel
    implements CoroutineScope {

    public final Job job = SupervisorKt.SupervisorJob(null);

    public JobScopedAndroidViewModel(Application application) {
        super(application);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Returning the job itself makes it the whole coroutine context of this scope.
        return job;
    }

    /**
     * Overrides should call super, since this is where the job is cancelled.
     */
    @Override
    public void onCleared() {
        job.cancel((java.util.concurrent.CancellationException) null);
    }
}
