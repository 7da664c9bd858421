/*
 * Continues the in-app review once the request for ReviewInfo finishes. On success it launches the
 * review flow on the activity with that info. When the flow ends, it logs the outcome, updates the
 * display's rules from its rule context and closes the action. On failure it logs the exception
 * and closes the action at once, so each path closes the action exactly once.
 */
package com.brivirel.am4.action.display;

import androidx.annotation.NonNull;

import com.brivirel.am4.action.InAppActionActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import java.util.Arrays;

import timber.log.Timber;

public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {

    public final InAppActionActivity activity;
    public final ReviewManager reviewManager;
    public final RateReviewActionDisplay callback;

    public ReviewFlowListener(@NonNull ReviewManager reviewManager,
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
            // launchReviewFlow needs the ReviewInfo from this successful task. The activity is
            // closed only from the flow's completion listener, so it stays open while the review
            // UI runs.
            Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
            // The review flow's end (DispatchingCallback's branch 0): success and failure both mark the action
            // shown and close the activity.
            flow.addOnCompleteListener(done -> {
                Timber.tag("AppMessages4G").d("Review flow completed. Is successful - " + done.isSuccessful());
                callback.updateRules(callback.getActionContext().ruleContext, null);
                activity.closeAction();
            });
        } else {
            Object[] args = {task.getException()};
            Timber.Forest tree = Timber.Forest;
            tree.tag("AppMessages4G");
            tree.e("Review flow failed", Arrays.copyOf(args, 1));
            activity.closeAction();
        }
    }
}
