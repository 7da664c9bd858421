package com.brivirel.scanner.basescanner.jobScoped;

import androidx.lifecycle.ViewModel;

import com.pubmatic.sdk.common.utility.n_2;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.x1;

public abstract class ScopedViewModel extends ViewModel implements CoroutineScope {

    /**
     * Each instance has its own job, used as the scope's entire coroutine context.
     */
    public final x1 job = com.google.firebase.b.if_();

    @Override
    public void onCleared() {
        // Passes the job to n_2.this_ when the view model is cleared.
        n_2.this_(job);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return job;
    }

}
