package com.brivirel.scanner.basescanner.jobScoped;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import org.jetbrains.annotations.NotNull;

public abstract class ScopedAndroidViewModel extends AndroidViewModel implements CoroutineScope {

    /**
     * Each view model instance gets its own job. It is the whole coroutine context of this scope.
     */
    public final Job job = SupervisorKt.SupervisorJob(null);

    public ScopedAndroidViewModel(@NotNull Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        // Cancels the job when the view model is cleared. This ties launched coroutines
        // to the view model's lifetime.
        job.cancel((java.util.concurrent.CancellationException) null);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return job;
    }

}
