/*
 * Decides whether a timed condition holds by measuring whole seconds between now and a reference
 * date and comparing that count with value using the comparation operator. isValid asks
 * getComparationTarget for the reference date, which dispatches on relation. The reference can be
 * the earliest stored version date read through a raw Room query, the version date or session
 * start from storage, or the latest matching stored event found by the last*Trigger helpers. A
 * missing reference date makes the rule fail. An unsupported relation, or a missing campaign or
 * session config for the relations that need them, throws instead.
 */
package com.brivirel.am4.core.model.rule

import android.database.Cursor
import androidx.annotation.Keep
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as dbQuery
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.VersionDao
import com.brivirel.am4.core.local.db.session.VersionEntity
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.core.local.filterByParam
import com.brivirel.am4.core.local.parseEventData
import com.google.gson.annotations.SerializedName
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Timeout Rule: compares the seconds passed since the relation date with the required value.
 *
 * @param type Rule type
 * @param comparation Comparation operator
 * @param value Number of seconds to compare
 * @param relation Condition relation(global, session)
 * @param spotName Spot name associates with rule relation attribute. Used when [TimeoutRule.relation] is [Relation.SPOT]. Default is current spot name
 * @param action Action name associates with rule relation attribute. Used when [TimeoutRule.relation] is [Relation.ACTION_TRIGGER]
 */
@Keep
class TimeoutRule(
    override val type: RuleType,
    val comparation: Comparation,
    val relation: Relation,
    val action: String,
    val value: Long,
    @SerializedName("spot_name") val spotName: String?
) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        val currentDate = Date()
        // No reference date, for example no current session or no matching event yet, logs actual
        // null and fails the rule for every operator, including NOT_EQUAL and LESS.
        val relationDate = getComparationTarget(context) ?: run {
            logRule(
                type,
                "actual: null, " +
                        "required: $value, " +
                        "comparation: $comparation, " +
                        "relation: $relation",
                context.campaign?.id
            )
            return false
        }

        // Truncates toward zero, so 90,999 ms becomes 90 seconds; a reference date in the future
        // gives a negative count, which satisfies LESS.
        val secondsSinceRelation =
            TimeUnit.MILLISECONDS.toSeconds(currentDate.time - relationDate.time)

        logRule(
            type,
            "actual: $secondsSinceRelation, " +
                    "required: $value, " +
                    "comparation: $comparation, " +
                    "relation: $relation",
            context.campaign?.id
        )

        // Example: 90 seconds elapsed with value 60 gives result 1, so GREATER, GREATER_OR_EQUAL
        // and NOT_EQUAL pass while EQUAL, LESS and LESS_OR_EQUAL fail.
        val result = secondsSinceRelation.compareTo(value)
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
     * Exceptions thrown here or in the helpers are not caught and propagate out of isValid.
     */
    private fun getComparationTarget(context: RuleContext): Date? {
        return when (relation) {
            Relation.GLOBAL -> {
                // Date of the earliest stored version
                val versionDao = context.storage.database.getVersionedSessionDao() 
                // An aggregate MIN with no GROUP BY yields exactly one row even on an empty table,
                // where the date column is NULL.
                val query = RoomSQLiteQuery.acquire("SELECT MIN(date) as date, number FROM version", 0)
                val db = versionDao.database
                // Room's guard against running this blocking query inside a suspending
                // transaction.
                db.assertNotSuspendingTransaction()
                val cursor: Cursor = dbQuery(db, query, false)
                val entity: VersionEntity?
                try {
                    entity = if (cursor.moveToFirst()) {
                        val timestamp = if (cursor.isNull(0)) null else cursor.getLong(0)
                        val date = versionDao.dateConverter.fromTimestamp(timestamp)
                        val number = if (cursor.isNull(1)) null else cursor.getString(1)
                        VersionEntity(number, date)
                    } else {
                        null
                    }
                } finally {
                    // Runs even if mapping throws, closing the cursor and handing the acquired
                    // query object back to the pool it came from.
                    cursor.close()
                    query.release()
                }
                entity!!.date
            }
            Relation.VERSION -> context.storage.getVersionDate()
            Relation.SESSION -> context.storage.currentSession?.startDate
            Relation.GROUP_TRIGGER -> {
                lastGroupTrigger(context)
            }
            Relation.CAMPAIGN_TRIGGER -> {
                lastCampaignTrigger(context)
            }
            Relation.ACTION_TRIGGER -> {
                lastActionTrigger(context)
            }
            Relation.SPOT -> {
                lastSpotTrigger(context)
            }
            else -> {
                // Relations not listed above are logged and rejected with IllegalArgumentException
                // rather than treated as a failed rule.
                Timber.tag("AppMessages4G")
                    .d("Unexpected relation value: $relation for rule ${this.javaClass.canonicalName}")
                throw IllegalArgumentException("Unexpected relation value: $relation for rule ${this.javaClass.canonicalName}")
            }
        }
    }

    private fun lastActionTrigger(context: RuleContext): Date? {
        // Takes the stored ACTION events, keeps those whose action_type parameter equals action,
        // and returns the latest date, or null if none match.
        val lastActionEventDate =
            context.storage.getEventsOfTypeSince(AmEventType.ACTION, null).lastDate("action_type", action)

        return lastActionEventDate
    }

    private fun lastCampaignTrigger(context: RuleContext): Date? {
        // Both the campaign and the session config must be present; either missing throws
        // IllegalStateException instead of returning null.
        val currentCampaign = context.campaign ?: run {
            Timber.tag("AppMessages4G")
                .d("No campaign defined - current campaign should be attached to rule context: $relation for rule ${this.javaClass.canonicalName}")
            throw IllegalStateException("No campaign defined: $relation for rule ${this.javaClass.canonicalName}")
        }
        val config = context.config ?: run {
            Timber.tag("AppMessages4G")
                .d("No group defined - no session config initialized: $relation for rule ${this.javaClass.canonicalName}")
            throw IllegalStateException("No group defined: $relation for rule ${this.javaClass.canonicalName}")
        }

        val lastCampaignDate =
            context.storage.getEventsOfTypeSince(AmEventType.CAMPAIGN, null)
                .filter { event ->
                    val properties = parseEventData(event.data)
                    // An event counts only when both campaign_id and group_id match, so events of
                    // the same campaign in another group are ignored.
                    properties["campaign_id"] == currentCampaign.id && properties["group_id"] == config.id
                }
                .maxByOrNull { it.date }
                ?.date

        return lastCampaignDate
    }

    private fun List<EventEntity>.lastDate(key: String, value: String): Date? {
        // Latest date among events whose key parameter equals value; no match gives null.
        return filterByParam(key, value, this).maxByOrNull { it.date }?.date
    }

    private fun lastGroupTrigger(context: RuleContext): Date? {
        val config = context.config ?: run {
            Timber.tag("AppMessages4G")
                .d("No group defined - no session config initialized: $relation for rule ${this.javaClass.canonicalName}")
            throw IllegalStateException("No group defined: $relation for rule ${this.javaClass.canonicalName}")
        }

        val lastGroupTriggerDate =
            context.storage.getEventsOfTypeSince(AmEventType.CAMPAIGN, null).lastDate("group_id", config.id)

        return lastGroupTriggerDate
    }

    private fun lastSpotTrigger(context: RuleContext): Date? {
        // A non-null spotName replaces the current spot's name in both the SPOT and the CUSTOM
        // lookup.
        val spotEventDate =
            context.storage.getEventsOfTypeSince(AmEventType.SPOT, null)
                .lastDate("name", spotName ?: context.spot.name)
        val customEventDate =
            context.storage.getEventsOfTypeSince(AmEventType.CUSTOM, null)
                .lastDate("name", spotName ?: context.spot.name)

        // Returns the later of the two latest dates. For example, a SPOT event 10 s ago and a
        // CUSTOM event 30 s ago give the SPOT date, and equal dates return the SPOT one.
        return when {
            spotEventDate == null && customEventDate == null -> {
                null
            }
            customEventDate == null -> {
                spotEventDate
            }
            spotEventDate == null -> {
                customEventDate
            }
            else -> {
                if (spotEventDate < customEventDate) customEventDate else spotEventDate
            }
        }
    }
}
