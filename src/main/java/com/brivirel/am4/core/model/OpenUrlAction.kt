/*
 * An Action carrying a URL alongside its id, type and rule; @Keep stops shrinking from removing or
 * renaming its fields.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep

import com.brivirel.am4.core.model.rule.Rule

@Keep
class OpenUrlAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val url: String
) : Action()
