/*
 * Counts how many stored CAMPAIGN events belong to the current campaign within a scope chosen by
 * relation, and reports the difference from the required value. compare first works out the period
 * start date. getComparationTarget then checks that a campaign is attached and dispatches to
 * campaignTriggers, groupTriggers or spotTriggers, each of which filters events by parameters
 * parsed from their data. PERIOD gets its lower date from period, meaning the start of the current
 * day, week, month or year in the default time zone; SINCE gets it from the since string.
 */
package com.brivirel.am4.core.model.rule

import com.brivirel.am4.core.local.getEventsOfType
import com.brivirel.am4.core.local.getSessionEventsOfType
import androidx.annotation.Keep
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.core.local.filterByParam
import com.brivirel.am4.core.local.parseConfigDate
import com.brivirel.am4.core.local.parseEventData
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Keep
class TriggerRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val value: Int,
    val relation: Relation,
    val period: Period? = null,
    val since: String? = null
) : ComparationRule() {

    override fun compare(context: RuleContext): Int {
        // Computed for every relation so it can be logged, though only PERIOD uses it for
        // counting.
        val periodStartDate = convertPeriodDate()
        val actualCount = getComparationTarget(context, periodStartDate)
        logRule(
            type,
            "actual: $actualCount, required: $value, comparation: $comparation, " +
                    "relation: $relation, period: $period, " +
                    "periodStartDate: ${periodStartDate?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(it) }}, " +
                    "since: $since",
            context.campaign?.id
        )
        // The sign tells whether the count is below, equal to or above the requirement; for
        // example 3 triggers against value 5 gives -2.
        return actualCount - value
    }

    private fun getComparationTarget(context: RuleContext, periodDate: Date?): Int {
        // Every relation counts events of a specific campaign, so a missing campaign throws
        // IllegalStateException before dispatch.
        val campaign = context.campaign ?: run {
            Timber.tag("AppMessages4G")
                .d("No campaign defined - current campaign should be attached to rule context: $relation for rule ${this.javaClass.canonicalName}")
            throw IllegalStateException("No campaign defined: $relation for rule ${this.javaClass.canonicalName}")
        }

        return when (relation) {
            Relation.GLOBAL -> campaignTriggers(context, campaign, relation)
            Relation.VERSION -> campaignTriggers(context, campaign, relation)
            Relation.SESSION -> campaignTriggers(context, campaign, relation)
            Relation.GROUP -> groupTriggers(context, campaign)
            Relation.SPOT -> spotTriggers(context, campaign)
            Relation.PERIOD -> campaignTriggers(context, campaign, relation, periodDate)
            Relation.SINCE -> {
                // Parsed on each evaluation; an unset since passes a null date on.
                val since = convertSinceDate()
                campaignTriggers(context, campaign, relation, since)
            }
            else -> {
                Timber.tag("AppMessages4G")
                    .d("Unexpected relation value: $relation for rule ${this.javaClass.canonicalName}")
                throw IllegalArgumentException("Unexpected relation value: $relation for rule ${this.javaClass.canonicalName}")
            }
        }
    }

    private fun campaignTriggers(
        config: RuleContext,
        currentCampaign: Campaign,
        relation: Relation,
        sinceDate: Date? = null
    ): Int {
        // Chooses the event source by relation. GLOBAL passes a null date to getEventsOfTypeSince,
        // VERSION reads through getSessionEventsOfType, SESSION reads through getEventsOfType, and
        // PERIOD and SINCE pass sinceDate.
        val campaignEvents =
            when (relation) {
                Relation.GLOBAL -> config.storage.getEventsOfTypeSince(AmEventType.CAMPAIGN, null)
                Relation.VERSION -> getSessionEventsOfType(
                    config.storage,
                    AmEventType.CAMPAIGN
                )
                Relation.SESSION -> getEventsOfType(
                    config.storage,
                    AmEventType.CAMPAIGN
                )
                Relation.PERIOD -> config.storage.getEventsOfTypeSince(
                    AmEventType.CAMPAIGN, sinceDate
                )
                Relation.SINCE -> config.storage.getEventsOfTypeSince(
                    AmEventType.CAMPAIGN, sinceDate
                )
                else -> {
                    Timber.tag("AppMessages4G")
                        .d("Unexpected relation value: $relation for rule ${this.javaClass.canonicalName}")
                    throw IllegalArgumentException("Unexpected relation value: $relation for rule ${this.javaClass.canonicalName}")
                }
            }

        // Counts only events whose campaign_id parameter equals the current campaign's id; the
        // parameter named config holds the RuleContext.
        return campaignEvents.filterCount("campaign_id", currentCampaign.id)
    }

    private fun List<EventEntity>.filterCount(key: String, value: String): Int {
        return filterByParam(key, value, this).size
    }

    private fun groupTriggers(config: RuleContext, currentCampaign: Campaign): Int {
        // Counts this campaign's events recorded in the current group; the elvis branch runs only
        // when there is no session config.
        val groupEvents = config.config?.let { sessionConfig ->
            config.storage.getEventsOfTypeSince(AmEventType.CAMPAIGN, null)
                .filter { event ->
                    val properties = parseEventData(event.data)
                    properties["campaign_id"] == currentCampaign.id && properties["group_id"] == sessionConfig.id
                }
        } ?: run {
            Timber.tag("AppMessages4G")
                .d("No group defined - no session config initialized: $relation for rule ${this.javaClass.canonicalName}")
            throw IllegalStateException("No group defined: $relation for rule ${this.javaClass.canonicalName}")
        }
        return groupEvents.size
    }

    private fun spotTriggers(config: RuleContext, currentCampaign: Campaign): Int {
        val spotName = config.spot.name
        val spotEvents =
            config.storage.getEventsOfTypeSince(AmEventType.CAMPAIGN, null)
                .filter { event ->
                    val properties = parseEventData(event.data)
                    // Counts this campaign's events whose spot property equals the current spot's
                    // name.
                    properties["campaign_id"] == currentCampaign.id && properties["spot"] == spotName
                }
        return spotEvents.size
    }

    private fun convertPeriodDate(): Date? {
        if (period == null) return null

        // Midnight today in the default time zone; DAY keeps this date unchanged.
        val startDate = Calendar.getInstance(Locale.getDefault()).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        when (period) {
            // WEEK moves to the locale's first day of the current week, so a Thursday with Monday
            // first gives that Monday; MONTH moves to day 1 of the month and YEAR to day 1 of the
            // year.
            Period.WEEK -> startDate.set(Calendar.DAY_OF_WEEK, startDate.firstDayOfWeek)
            Period.MONTH -> startDate.set(Calendar.DAY_OF_MONTH, 1)
            Period.YEAR -> startDate.set(Calendar.DAY_OF_YEAR, 1)
            Period.DAY -> Unit
        }
        return startDate.time
    }

    /**
     * Null when since is unset; otherwise whatever parseConfigDate returns.
     */
    private fun convertSinceDate(): Date? = since?.let { parseConfigDate(it) }
}
