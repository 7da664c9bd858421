package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import timber.log.Timber

/**
 * Checks current session settings.
 *
 * @param value Target value to compare with.
 * @param relation Values relation from configuration.
 * @throws IllegalStateException if session storage is not initialized.
 */

@Keep
class SessionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val value: Int,
    val relation: Relation
) : ComparationRule() {

    /**
     * Get actual value from current [session] based on [relation] value.
     */
    private fun UserSessionEntity.getComparationTarget() = when (relation) {
        // The result is actual minus value. For example, numberInApp 5 with value 3 gives 2.
        Relation.GLOBAL -> numberInApp
        Relation.VERSION -> numberInVersion
        else -> {
            val message =
                "Unexpected relation value: $relation for rule ${SessionRule::class.java.canonicalName}"
            Timber.tag("AppMessages4G").d(message)
            // Any relation other than GLOBAL or VERSION aborts evaluation with
            // IllegalArgumentException.
            throw IllegalArgumentException(message)
        }
    }

    override fun compare(context: RuleContext): Int =
        context.storage.currentSession?.run {
            getComparationTarget().also {
                logRule(
                    type = type,
                    info = "actual: $it, required: $value, comparation: $comparation, relation: $relation",
                    campaignId = context.campaign?.id
                )
            } - value
        } ?: run {
            val message =
                "Session should be initialized for precessing ${SessionRule::class.java.canonicalName} rule"
            Timber.tag("AppMessages4G").d(message)
            // Throws IllegalStateException when no session is stored, so this rule must not be
            // evaluated before a session exists.
            error("Session is not initialized yet")
        }
}
