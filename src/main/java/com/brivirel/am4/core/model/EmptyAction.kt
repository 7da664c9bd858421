/*
 * A placeholder action. Each `fallback` call builds a new one with a random UUID id, type EMPTY
 * and `fallbackRule`, so fallbacks never share an id.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.fallbackRule
import java.util.UUID

@Keep
class EmptyAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule
) : Action() {

    companion object {
        fun fallback(): EmptyAction {
            return EmptyAction(UUID.randomUUID().toString(), ActionType.EMPTY, fallbackRule())
        }
    }
}
