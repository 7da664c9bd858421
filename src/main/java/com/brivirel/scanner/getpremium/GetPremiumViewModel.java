/*
 * Publishes trial, yearly and monthly SKU details as read-only LiveData that alias three writable
 * holders, and starts one background launch from the constructor on the model's own job. The
 * launched block and its completion callback are both handed this instance and use the static
 * accessors to reach the billing manager, the loading flag and the writable holders. Clearing the
 * model cancels that job, which stops any launch still running.
 */
package com.brivirel.scanner.getpremium;

import android.arch.lifecycle.LiveData;

import com.anjlab.android.iab.v3.SkuDetails;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseViewModel;
import unnamed.BillingManager;
import unnamed.CoroutineJob;
import unnamed.Coroutines;
import unnamed.Jobs;
import unnamed.LaunchBlock;
import unnamed.LaunchCallback;
import unnamed.Logger;
import unnamed.WritableLiveData;

public final class GetPremiumViewModel extends BaseViewModel {
    @NotNull
    final LiveData<SkuDetails> trialSkuDetails;
    @NotNull
    final LiveData<SkuDetails> yearSkuDetails;
    @NotNull
    final LiveData<SkuDetails> monthSkuDetails;
    private final BillingManager billing;
    private final WritableLiveData<SkuDetails> yearSkuMutable = new WritableLiveData();
    private final WritableLiveData<SkuDetails> monthSkuMutable = new WritableLiveData();
    private final WritableLiveData<SkuDetails> trialSkuMutable = new WritableLiveData();
    /**
     * Flag shared with the launched work through getLoadingInProgress; it is atomic because it is
     * read and written from outside the constructor.
     */
    private final AtomicBoolean loadingInProgress = new AtomicBoolean(false);
    private CoroutineJob scope = Jobs.newJob();

    public GetPremiumViewModel(@NotNull BillingManager billing) {
        // The public fields are the same objects as the writable holders, so any value posted to a
        // holder is what observers of the matching field receive.
        this.trialSkuDetails = this.trialSkuMutable;
        this.yearSkuDetails = this.yearSkuMutable;
        this.monthSkuDetails = this.monthSkuMutable;
        this.billing = billing;
        if (this.loadingInProgress.get()) {
            if (Logger.treeCount() > 0) {
                Logger.warn("Loading SKUs details already in progress");
            }
        } else {
            // Running on `scope` ties the launch to onCleared's cancel, and the completion
            // callback receives this model so it can reach its state.
            Coroutines.launch(null, null, this.scope, new LaunchBlock(this, null), 3).invokeOnCompletion(new LaunchCallback(this));
        }

    }

    @NotNull
    public static final AtomicBoolean getLoadingInProgress(GetPremiumViewModel model) {
        return model.loadingInProgress;
    }

    @NotNull
    public static final WritableLiveData getTrialSkuMutable(GetPremiumViewModel model) {
        return model.trialSkuMutable;
    }

    @NotNull
    public static final BillingManager getBilling(GetPremiumViewModel model) {
        return model.billing;
    }

    @NotNull
    public static final WritableLiveData getYearSkuMutable(GetPremiumViewModel model) {
        return model.yearSkuMutable;
    }

    @NotNull
    public static final WritableLiveData getMonthSkuMutable(GetPremiumViewModel model) {
        return model.monthSkuMutable;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Cancel after the base cleanup so the constructor's launch cannot keep writing to holders
        // of a cleared model.
        this.scope.cancel(null);
    }

}
