/*
 * An Action that names a target screen, which Gson reads from the screen_id JSON key into screen,
 * next to its id, type and rule.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep

import com.brivirel.am4.core.model.rule.Rule
import com.google.gson.annotations.SerializedName

@Keep
class SubScreenAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    @SerializedName("screen_id") val screen: String
) : Action()
