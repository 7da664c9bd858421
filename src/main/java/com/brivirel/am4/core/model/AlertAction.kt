/*
 * An action holding an alert's title, message and buttons. The title and message are lists of
 * `Value`, and `preferred_style` chooses between the alert and action_sheet JSON strings.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.google.gson.annotations.SerializedName

@Keep
class AlertAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    @SerializedName("preferred_style") val preferredStyle: AlertStyle,
    val title: List<Value>,
    val message: List<Value>,
    val buttons: List<Button>,
) : Action() {

    enum class AlertStyle {
        @SerializedName("alert")
        ALERT,

        @SerializedName("action_sheet")
        ACTION_SHEET
    }
}
