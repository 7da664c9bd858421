/*
 * Counts stored MARKER events whose parsed data name matches a listed marker, sums the counts and
 * returns the difference from value for ComparationRule to judge with comparation. The relation
 * picks which event query is used for every marker.
 */
package com.brivirel.am4.core.model.rule

import com.brivirel.am4.core.local.getEventsOfType
import com.brivirel.am4.core.local.getSessionEventsOfType
import androidx.annotation.Keep
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.core.local.parseEventData
import timber.log.Timber

@Keep
class MarkerRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val markers: List<String>,
    val value: Int,
    val relation: Relation
) : ComparationRule() {

    override fun compare(context: RuleContext) : Int {
        val currentList = markers.map {
            calculateCount(context, it)
        }
        val actual = currentList.sum()
        logRule(type, "markers:$markers, actual: $actual, required: $value, comparation: $comparation, relation: $relation", context.campaign?.id)
        // Example: markers a and b counted 2 and 1 with value 2 give 3 - 2 = 1; a marker listed
        // twice is counted twice.
        return actual - value
    }

    private fun calculateCount(context: RuleContext, marker: String) : Int {
        return when(relation) {
            Relation.GLOBAL -> processEvents(context.storage.getEventsOfTypeSince(AmEventType.MARKER, null), marker)
            Relation.SESSION -> processEvents(getEventsOfType(context.storage, AmEventType.MARKER), marker)
            Relation.VERSION -> processEvents(getSessionEventsOfType(context.storage, AmEventType.MARKER), marker)
            else -> {
                Timber.tag("AppMessages4G")
                Timber.d("Unexpected comparation type: ${this.comparation} for ${MarkerRule::class.java.canonicalName}")
                throw IllegalArgumentException("Unexpected comparation type: ${this.comparation}")
            }
        }
    }

    /**
     * Counts events whose data, parsed by parseEventData, has a name entry equal to marker.
     */
    private fun processEvents(events: List<EventEntity>, marker: String) : Int {
        return events.filter {
            parseEventData(it.data)["name"] == marker
        }.size
    }


}
