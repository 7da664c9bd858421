/*
 * Maps each call-to-action label, as Gson reads it from its @SerializedName string, to an Android
 * string resource holding the text to show. Gson matches these names exactly, so a JSON value
 * outside this set does not map to any constant.
 */
package com.brivirel.scanner.abTest

import com.brivirel.scanner.app.R
import com.google.gson.annotations.SerializedName

/**
 * stringResId is an R.string resource ID to be looked up with getString or a similar call; it is
 * not the text itself.
 */
enum class CallToActionButtonName(val stringResId: Int) {
    @SerializedName("StartMyFreeTrial") StartMyFreeTrial(R.string.trial_name_start_my_free_trial),
    @SerializedName("StartFreeTrial") StartFreeTrial(R.string.trial_name_start_free_trial),

    @SerializedName("ContToTrial") ContToTrial(R.string.trial_name_cont_to_trial),
    @SerializedName("TryForFree") TryForFree(R.string.trial_name_try_for_free),
    @SerializedName("TryItFree") TryItFree(R.string.trial_name_try_it_free),
    @SerializedName("TryFree") TryFree(R.string.trial_name_try_free),
    @SerializedName("ThreeDayFreeTrial") ThreeDayFreeTrial(R.string.three_day_free_trial),

    /**
     * Gson name matching is case-sensitive, so "Join_with_Free_Trial" and "Join_with_free_trial"
     * below are separate constants, each with its own resource.
     */
    @SerializedName("Join_with_Free_Trial") Join_with_Free_Trial(R.string.join_with_Free_Trial),
    @SerializedName("GetItNow") GetItNow(R.string.get_it_now),
    @SerializedName("Continue") Continue(R.string.Continue),
    @SerializedName("CONTINUE_TO_TRIAL") CONTINUE_TO_TRIAL(R.string.continue_to_trial),
    @SerializedName("Join_with_free_trial") Join_with_free_trial(R.string.join_with_free_trial),
    @SerializedName("Resubscribe") Resubscribe(R.string.resubscribe),
    @SerializedName("Subscribe_now") Subscribe_now(R.string.subscribe_now_cta),
    @SerializedName("Subscribe") Subscribe(R.string.call_to_action_subscribe),
    @SerializedName("StartTrialAndSubscribe") StartTrialAndSubscribe(R.string.call_to_action_start_trial_and_subscribe)
}
