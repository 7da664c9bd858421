/*
 * An Action carrying a variant string alongside its id, type and rule.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep

import com.brivirel.am4.core.model.rule.Rule

@Keep
class VariantAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val variant: String
) : Action()
