package com.brivirel.am4.action.display;

import androidx.annotation.NonNull;

import com.brivirel.am4.action.InAppActionActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import java.util.Arrays;

import timber.log.Timber;

/**
 * Receives the result of the review-info request. On success it starts the review flow. On failure
 * it closes the action.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {

    public final InAppActionActivity activity;
    public final com.google.android.play.core.review.a_2 reviewManager;
    public final RateReviewActionDisplay callback;

    public ReviewFlowListener(@NonNull com.google.android.play.core.review.c_2 reviewManager,
                              @NonNull InAppActionActivity activity,
                              @NonNull RateReviewActionDisplay callback) {
        this.reviewManager = reviewManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onComplete(@NonNull Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            // The stored manager is cast back to the constructor's parameter type to start the
            // flow. The DispatchingCallback gets the display, the activity and 0.
            Task<Void> flow = ((com.google.android.play.core.review.c_2) reviewManager).do_(activity, reviewInfo);
            flow.addOnCompleteListener(new DispatchingCallback(callback, activity, 0));
        } else {
            // The exception can be null and is passed as the single format argument.
            Object[] args = {task.getException()};
            timber.log.a_2 tree = Timber.Forest;
            tree.super_("AppMessages4G");
            tree.new_("Review flow failed", Arrays.copyOf(args, 1));
            // Closing here keeps the activity from staying open with no review shown.
            activity.closeAction();
        }
    }
}
