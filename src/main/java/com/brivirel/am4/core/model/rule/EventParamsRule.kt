/*
 * Counts stored CUSTOM events whose parsed data matches a name and a parameter set, then checks
 * count minus value against comparation with the same sign rules as ComparationRule. The relation
 * picks which storage call supplies the events, and any other relation throws.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.getEventsOfType
import com.brivirel.am4.core.local.getSessionEventsOfType
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.core.local.parseEventData

import timber.log.Timber

@Keep
class EventParamsRule(
    override val type: RuleType,
    val comparation: Comparation,
    val name: String,
    val parameters: Map<String, String>,
    val value: Int,
    val relation: Relation
) : Rule() {
    private fun getEventsCount(context: RuleContext, event: String, parameters: Map<String, String>): Int {
        // Copying into a new map leaves the caller's map unchanged. The added name key replaces
        // any name entry already in parameters, so events must match the rule's own name.
        val propFilter: Map<String, String> = LinkedHashMap<String, String>(parameters).apply {
            put("name", event)
        }
        val eventList = when (relation) {
            Relation.GLOBAL -> context.storage.getEventsOfTypeSince(AmEventType.CUSTOM, null)
                .filterProperties(propFilter)
            Relation.SESSION -> getEventsOfType(context.storage, AmEventType.CUSTOM)
                .filterProperties(propFilter)
            Relation.VERSION -> getSessionEventsOfType(context.storage, AmEventType.CUSTOM)
                .filterProperties(propFilter)
            else -> {
                Timber.tag("AppMessages4G")
                Timber.d("Unexpected relation type: $comparation. Rules processing interrupted.")
                throw IllegalArgumentException("Unexpected relation type: $comparation")
            }
        }
        return eventList.size
    }

    override fun isValid(context: RuleContext): Boolean {
        val ret = getEventsCount(context, name, parameters)
        logRule(
            type,
            "event:$name, count: $ret," +
                    " required: $value," +
                    ", parameters: $parameters," +
                    " comparation: $comparation," +
                    " relation: $relation",
            context.campaign?.id
        )
        // Example: 5 matching events against a value of 5 give 0, so EQUAL, GREATER_OR_EQUAL and
        // LESS_OR_EQUAL pass.
        val result = ret - value
        return when (comparation) {
            Comparation.EQUAL -> result == 0
            Comparation.NOT_EQUAL -> result != 0
            Comparation.GREATER -> result > 0
            Comparation.GREATER_OR_EQUAL -> result >= 0
            Comparation.LESS -> result < 0
            Comparation.LESS_OR_EQUAL -> result <= 0
        }
    }

    /**
     * Each event's data string is parsed into a map on every call before the predicate runs.
     */
    private fun List<EventEntity>.filterData(predicate: (Map<String, String>) -> Boolean): List<EventEntity> {
        return this.filter {
            predicate(parseEventData(it.data))
        }
    }

    private fun List<EventEntity>.filterProperties(props: Map<String, String>): List<EventEntity> {
        // Every filter key must be present in the event data with an equal value. A missing key
        // reads as null and so fails the match, and because name is always added the filter is
        // never empty.
        return filterData { event -> props.all { (e) -> event[e] == props[e] } }
    }

}
