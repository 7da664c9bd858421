/*
 * Names the subscription screens, each tied to a JSON string by @SerializedName.
 */
package com.brivirel.scanner.abTest

import com.google.gson.annotations.SerializedName

enum class SubscriptionScreen {
    /**
     * Each serialized name equals its constant name, so renaming only a constant keeps the JSON
     * string unchanged; editing the annotation string changes what Gson reads and writes.
     */
    @SerializedName("WinBackCancel") WinBackCancel,
    @SerializedName("TrialCheck") TrialCheck,
    @SerializedName("TrialCheckText") TrialCheckText,
    @SerializedName("TrialCheckRight") TrialCheckRight,
    @SerializedName("TrialCheckRightText") TrialCheckRightText,
    @SerializedName("TrialSwitchCompactV1") TrialSwitchCompactV1,
    @SerializedName("LimitPopup") LimitPopup,
    @SerializedName("ExplanationOffer") ExplanationOffer
}
