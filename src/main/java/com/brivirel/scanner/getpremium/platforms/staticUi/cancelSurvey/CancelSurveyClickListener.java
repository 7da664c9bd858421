/*
 * Handles a tap on one cancel-survey answer. For reasons 0 to 3 it starts the premium offer for
 * the matching CanceledSurvey source through GetPremiumStartHelper. It then records the answer
 * through the activity's static trackSurveyAnswered, and after that always finishes the survey
 * activity. Each click builds a fresh helper bound to the activity's lifecycle.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.cancelSurvey;

import android.view.View;

import com.brivirel.scanner.analytics.event.CancelSubscriptionSurveyAnsweredEvent;
import com.brivirel.scanner.analytics.event.PremiumSource;
import com.brivirel.scanner.getpremium.GetPremiumStartHelper;

public final class CancelSurveyClickListener implements View.OnClickListener {

    /**
     * Supplies the lifecycle the start helper is tied to, and is the screen finished after every
     * click.
     */
    public final CancelSurveySubscriptionActivity activity;
    // 0 expensive, 1 better service, 2 not needed, 3 other; anything else just closes
    public final int reasonIndex;

    public CancelSurveyClickListener(CancelSurveySubscriptionActivity activity, int reasonIndex) {
        this.reasonIndex = reasonIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Case order here does not matter since each case breaks. For example, reasonIndex 2
        // starts CanceledSurveyNotNeed and tracks Reason.NotNeed before the activity finishes.
        switch (reasonIndex) {
            case 0:
                new GetPremiumStartHelper(activity.getLifecycle()).startOnce(PremiumSource.CanceledSurveyExpensive);
                CancelSurveySubscriptionActivity.trackSurveyAnswered(CancelSubscriptionSurveyAnsweredEvent.Reason.Expensive);
                break;
            case 2:
                new GetPremiumStartHelper(activity.getLifecycle()).startOnce(PremiumSource.CanceledSurveyNotNeed);
                CancelSurveySubscriptionActivity.trackSurveyAnswered(CancelSubscriptionSurveyAnsweredEvent.Reason.NotNeed);
                break;
            case 1:
                new GetPremiumStartHelper(activity.getLifecycle()).startOnce(PremiumSource.CanceledSurveyFoundBetterService);
                CancelSurveySubscriptionActivity.trackSurveyAnswered(CancelSubscriptionSurveyAnsweredEvent.Reason.BetterService);
                break;
            case 3:
                new GetPremiumStartHelper(activity.getLifecycle()).startOnce(PremiumSource.CanceledSurveyOther);
                CancelSurveySubscriptionActivity.trackSurveyAnswered(CancelSubscriptionSurveyAnsweredEvent.Reason.Other);
                break;
        }
        // here we use GetPremiumStartHelper and track ourselves
        activity.finish();
    }
}
