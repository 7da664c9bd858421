/*
 * Decides whether a campaign rule passes by counting stored custom and spot events for the
 * configured spots and comparing that total with a required value. isValid uses spotsWithParams
 * when it is present and otherwise spots. When asked to, it first rejects the rule if the current
 * spot in the rule context does not match, then sums calculateCount over each configured spot.
 * calculateCount builds search maps with the spot name injected, picks events by relation and
 * counts those whose parsed data match. Trigger relations instead count events newer than the
 * latest matching campaign event.
 */
package com.brivirel.am4.core.model.rule

import com.brivirel.am4.core.local.getEventsOfType
import com.brivirel.am4.core.local.getSessionEventsOfType
import androidx.annotation.Keep
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.event.SpotType
import com.brivirel.am4.core.local.parseConfigDate
import com.brivirel.am4.core.local.parseEventData
import com.google.gson.annotations.SerializedName
import timber.log.Timber
import java.util.Date

/**
 * Gson fills the fields, reading the keys should_check_context and spots_with_params for the two
 * annotated ones. value is the required count, and comparation is applied to the actual count
 * minus value. relation picks the event window, and since is read only by the SINCE relation. Keep
 * stops shrinking from removing a class that is filled by reflection.
 */
@Keep
class SpotRule(
    override val type: RuleType,
    val comparation: Comparation,
    @SerializedName("should_check_context")
    val shouldCheckContext: Boolean,
    val spots: List<String>?,
    val value: Int,
    val relation: Relation,
    val parameters: Map<String, String>? = null,
    val since: String? = null,
    @SerializedName("spots_with_params")
    val spotsWithParams: List<SpotWithParams>? = null
) : Rule() {

    /**
     * Once counting starts, context.config and context.campaign must be non-null, otherwise the
     * IllegalStateException from calculateCount leaves this method. If both spot lists are null,
     * the rule fails.
     */
    override fun isValid(context: RuleContext): Boolean {
        spotsWithParams?.let {
            // The context check passes if some entry has the current spot's name and either has no
            // parameter sets or has one set whose every pair equals the current spot's params. For
            // example, current spot1 with params {prop12: val2} matches the entry in the example
            // below through its second set.
            if (shouldCheckContext && it.none {
                    it.name == context.spot.name && it.parameters.anyIfNotEmpty {
                        it.all {
                            context.spot.params[it.key] == it.value
                        }
                    }
                }) {
                logRule(type, "spotsWithParams:$spotsWithParams, check context: $shouldCheckContext, current spot: ${context.spot.name}", context.campaign?.id)
                return false
            }
            // Calculate number of spots across all parameters.
            // For example:
            //  {{'name': 'spot1', 'parameters':
            //      [{'prop11': 'val'}, {'prop12': 'val2'}]},
            //  {'name': 'spot2', 'parameters': [{'prop21': 'val21', 'prop22': 'val22'}]}
            val spotsCount = it.sumBy { spotWithParams ->
                calculateCount(context = context, spotName = spotWithParams.name, parameters = spotWithParams.parameters.ifEmpty { listOf(emptyMap()) })
            }
            logRule(
                type,
                "spotsWithParams:$spotsWithParams, check context: $shouldCheckContext, " + "actual: $spotsCount, required: $value, comparation: $comparation, relation: $relation, since: $since",
                context.campaign?.id
            )
            // An entry with an empty parameter list is counted with one search map holding only
            // its name, so every event of that spot counts. Example: 3 matching events and value 2
            // give diffCount 1, so GREATER and GREATER_OR_EQUAL pass while EQUAL fails.
            val diffCount = spotsCount - value
            // This when is an expression with no else, so it must cover every Comparation
            // constant, and the spots branch repeats it.
            return when (comparation) {
                Comparation.EQUAL -> diffCount == 0
                Comparation.NOT_EQUAL -> diffCount != 0
                Comparation.GREATER -> diffCount > 0
                Comparation.GREATER_OR_EQUAL -> diffCount >= 0
                Comparation.LESS -> diffCount < 0
                Comparation.LESS_OR_EQUAL -> diffCount <= 0
            }
        }
        // This branch is reached only when spotsWithParams is null, and one flat parameter map is
        // shared by every listed spot.
        spots?.let { spots ->
            if (shouldCheckContext && !spots.contains(context.spot.name)) {
                logRule(type, "spots:$spots, check context: $shouldCheckContext, current spot: ${context.spot.name}", context.campaign?.id)
                return false
            }
            // Every required parameter must equal the current spot's value, while extra params on
            // the spot are ignored.
            if (shouldCheckContext && !parameters.isNullOrEmpty()) {
                val currentSpotParameters = context.spot.params
                parameters?.forEach {
                    if (currentSpotParameters[it.key] != it.value) {
                        logRule(type, "Invalid spot params: required = $parameters, actual = $currentSpotParameters", context.campaign?.id)
                        return false
                    }
                }
            }
            // For every spot calculate number of spots matching the rule parameters.
            // For example:
            //  spots = ["spot1","spot2"],
            //  parameters = {"param1": "value1","param2": "value2"}
            val sumCount = spots.sumBy { spotName ->
                calculateCount(
                    context = context,
                    spotName = spotName,
                    parameters = parameters?.let { listOf(it) }
                )
            }
            logRule(
                type,
                "spots:$spots, check context: $shouldCheckContext, " + "actual: $sumCount, required: $value, comparation: $comparation, " + "relation: $relation, parameters: $parameters, since: $since",
                context.campaign?.id
            )
            // Example: spots [spot1, spot2] with 1 and 2 matching events give sumCount 3, so value
            // 3 with LESS_OR_EQUAL passes.
            val diffCount = sumCount - value
            return when (comparation) {
                Comparation.EQUAL -> diffCount == 0
                Comparation.NOT_EQUAL -> diffCount != 0
                Comparation.GREATER -> diffCount > 0
                Comparation.GREATER_OR_EQUAL -> diffCount >= 0
                Comparation.LESS -> diffCount < 0
                Comparation.LESS_OR_EQUAL -> diffCount <= 0
            }
        }
        // Neither spotsWithParams nor spots is configured.
        logRule(type, "Either spots or spotsWithParams should be not null", context.campaign?.id)
        return false
    }

    /**
     * Returns the number of events for one spot name in the window chosen by relation. An event
     * matching several search maps is still counted once, because matching uses any.
     */
    private fun calculateCount(context: RuleContext, spotName: String, parameters: List<Map<String, String>>?): Int {
        // Create search parameters from the list of parameters.
        // Inject spot parameter.
        // For example inject {'name': 'spot1'} into every parameter set of one parameter set:
        // [{'prop11': 'val'}, {'prop12': 'val2'} ->
        // [{'prop11': 'val', 'name': 'spot1'}, {'prop12': 'val2', 'name': 'spot1'}
        val searchParams: List<MutableMap<String, String>> = if (parameters != null)
            // Copying leaves the caller's maps untouched, and put replaces any "name" key in a
            // parameter set. The copies are mutable because spot() later adds "type" to them.
            parameters.map { LinkedHashMap(it).apply { put("name", spotName) } }
        else listOf(mutableMapOf("name" to spotName))
        val currentGroup = context.config
        val currentCampaign = context.campaign
        // Group and campaign are required even by relations that never read them.
        if (currentGroup == null) {
            Timber.tag("AppMessages4G")
            Timber.d("No group defined - no session config initialized: $relation for rule ${SpotRule::class.java.canonicalName}")
            throw IllegalStateException("No group defined: $relation for rule ${SpotRule::class.java.canonicalName}")
        }
        if (currentCampaign == null) {
            Timber.tag("AppMessages4G")
            Timber.d("No campaign defined - current campaign should be attached to rule context: $relation for rule ${SpotRule::class.java.canonicalName}")
            throw IllegalStateException("No campaign defined: $relation for rule ${SpotRule::class.java.canonicalName}")
        }
        when (relation) {
            // A null since date reads stored events with no date limit.
            Relation.GLOBAL -> {
                // custom must run before spot, because spot() adds type=direct to these same
                // searchParams maps, after which custom events lacking that type would no longer
                // match.
                val customCount = custom(context.storage.getEventsOfTypeSince(AmEventType.CUSTOM, null), searchParams)
                val spotCount = spot(context.storage.getEventsOfTypeSince(AmEventType.SPOT, null), searchParams)
                return customCount + spotCount
            }

            Relation.SESSION -> {
                // The same custom-before-spot order applies here and in the VERSION and SINCE
                // branches.
                val customCount = custom(getEventsOfType(context.storage, AmEventType.CUSTOM), searchParams)
                val spotCount = spot(getEventsOfType(context.storage, AmEventType.SPOT), searchParams)
                return customCount + spotCount
            }

            Relation.VERSION -> {
                val customCount = custom(getSessionEventsOfType(context.storage, AmEventType.CUSTOM), searchParams)
                val spotCount = spot(getSessionEventsOfType(context.storage, AmEventType.SPOT), searchParams)
                return customCount + spotCount
            }

            // The trigger relations find CAMPAIGN events for this spot, group and campaign, then
            // count matching events strictly newer than the latest one. relation only scopes the
            // trigger search, since the counted events always come from all storage. If there is
            // no trigger, the count is 0.
            Relation.GLOBAL_TRIGGER -> {
                val triggers = context.storage.getEventsOfTypeSince(AmEventType.CAMPAIGN, null)
                val filteredTriggers = filterProperties(
                    triggers, mapOf(
                        "spot" to spotName,
                        "group_id" to currentGroup.id,
                        "campaign_id" to currentCampaign.id
                    )
                )
                return spotsAfterLastEvent(filteredTriggers, context.storage, searchParams)
            }

            Relation.SESSION_TRIGGER -> {
                val triggers = getEventsOfType(context.storage, AmEventType.CAMPAIGN)
                val filteredTriggers = filterProperties(
                    triggers, mapOf(
                        "spot" to spotName,
                        "group_id" to currentGroup.id,
                        "campaign_id" to currentCampaign.id
                    )
                )
                return spotsAfterLastEvent(filteredTriggers, context.storage, searchParams)
            }

            Relation.VERSION_TRIGGER -> {
                val triggers = getSessionEventsOfType(context.storage, AmEventType.CAMPAIGN)
                val filteredTriggers = filterProperties(
                    triggers, mapOf(
                        "spot" to spotName,
                        "group_id" to currentGroup.id,
                        "campaign_id" to currentCampaign.id
                    )
                )
                return spotsAfterLastEvent(filteredTriggers, context.storage, searchParams)
            }

            Relation.SINCE -> {
                // An unset since yields a null date, which is read without a limit just as in
                // GLOBAL.
                val date = convertSinceDate()
                val customCount = custom(context.storage.getEventsOfTypeSince(AmEventType.CUSTOM, date), searchParams)
                val spotCount = spot(context.storage.getEventsOfTypeSince(AmEventType.SPOT, date), searchParams)
                return customCount + spotCount
            }

            else -> {
                // Any relation not handled above stops rule processing with
                // IllegalArgumentException.
                Timber.tag("AppMessages4G")
                Timber.d("Unexpected comparation type: $comparation. Rules processing interrupted.")
                throw IllegalArgumentException("Unexpected comparation type: $comparation")
            }
        }
    }

    private fun convertSinceDate(): Date? {
        // Returns null when since is unset.
        return since?.let { parseConfigDate(it) }
    }

    // True for an empty collection, otherwise true if any element matches.
    private inline fun <reified T> Iterable<T>.anyIfNotEmpty(predicate: (T) -> Boolean): Boolean =
        if (this is Collection<*> && isEmpty()) true else any(predicate)

    // Latest event by date.
    private fun Sequence<EventEntity>.last(): EventEntity? = maxByOrNull { it.date }

    /**
     * The latest trigger date comes from maxByOrNull. Example: with the last trigger at time 100,
     * matching custom events at 90, 100 and 120 count 1, because equal dates are excluded. Spot
     * events must also carry the direct type, checked here directly since these search maps lack
     * it.
     */
    private fun spotsAfterLastEvent(events: Sequence<EventEntity>, storage: LocalSessionManager, parameters: List<Map<String, String>>): Int {
        return events
            .last()
            ?.date
            ?.let { lastDate ->
                storage.getEventsOfTypeSince(AmEventType.CUSTOM, null).asSequence()
                    .filter { it.checkParams(parameters) && it.date > lastDate }.count() +
                        storage.getEventsOfTypeSince(AmEventType.SPOT, null).asSequence()
                            .filter { it.checkParams(parameters) && parseEventData(it.data)["type"] == SpotType.DIRECT.type && it.date > lastDate }.count()
            } ?: 0
    }

    /**
     * Counts events whose parsed data contain every pair of at least one search map. For example,
     * data {name: spot1, prop12: val2, x: y} matches {prop12: val2, name: spot1}.
     */
    private fun custom(events: List<EventEntity>, parameters: List<Map<String, String>>): Int =
        events.filterData { data ->
            parameters.anyIfNotEmpty { it.all { (k, v) -> data[k] == v } }
        }
            .count()

    /**
     * map runs only for its side effect and its list of Unit is discarded. Each given search map
     * gains type=direct, so only direct spot events count, and the change stays in the caller's
     * maps.
     */
    private fun spot(events: List<EventEntity>, parameters: List<MutableMap<String, String>>): Int =
        parameters.map { it["type"] = SpotType.DIRECT.type }
            .run {
                // This reads the maps already changed above, so the type pair takes part in
                // matching.
                events.filterData { data ->
                    parameters.anyIfNotEmpty { it.all { (k, v) -> data[k] == v } }
                }.count()
            }

    /**
     * The result is lazy, so each event's data is parsed only when the caller's count consumes the
     * sequence.
     */
    private fun List<EventEntity>.filterData(predicate: (Map<String, String>) -> Boolean): Sequence<EventEntity> =
        asSequence().filter { predicate(parseEventData(it.data)) }

    /**
     * Uses the same any-of-all matching as custom, but through the receiver's own data.
     */
    private fun EventEntity.checkParams(parameters: List<Map<String, String>>): Boolean =
        parseEventData(data).let { eventData ->
            parameters.anyIfNotEmpty { it.all { (key, value) -> eventData[key] == value } }
        }

    /**
     * Every given property must match, and an empty properties map would keep every event.
     */
    private fun filterProperties(events: List<EventEntity>, properties: Map<String, String>): Sequence<EventEntity> =
        events.filterData { map -> properties.all { (key, value) -> map[key] == value } }
}
