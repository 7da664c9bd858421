/*
 * Keeps the analytics SDK's local record of sessions, events and series in a database and turns
 * the rows not yet reported into one upload payload. startSession has to run before saveEvents is
 * called without a session id, or saving fails. saveEvents, updateSessionContext, buildPayload and
 * clearSentEvents share the instance lock, so a payload and the cleanup after it see consistent
 * rows. User properties are kept in a preferences store. They decide whether property, attribution
 * and permission events are labelled "changed" or "provided", and they are attached to every
 * session in a payload.
 */
package com.brivirel.bigfoot.local

import com.brivirel.bigfoot.AppHolder
import com.brivirel.bigfoot.local.db.DatabaseManager
import com.brivirel.bigfoot.local.db.session.EventEntity
import com.brivirel.bigfoot.local.db.session.EventType
import com.brivirel.bigfoot.local.db.session.SeriesEntity
import com.brivirel.bigfoot.local.db.session.SeriesEntityType
import com.brivirel.bigfoot.local.db.session.SeriesEvent
import com.brivirel.bigfoot.local.db.session.UserSessionEntity
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.model.events.PermissionEvent
import com.brivirel.bigfoot.model.series.Series
import com.brivirel.bigfoot.model.series.SeriesType
import com.brivirel.bigfoot.util.BigFootUtils
import com.brivirel.bigfoot.util.Prefs
import com.brivirel.bigfoot.DeviceIdProvider
import com.brivirel.bigfoot.model.events.validation.toISOString
import com.brivirel.bigfoot.remote.request.ApplicationData
import com.brivirel.bigfoot.remote.request.DeviceData
import com.brivirel.bigfoot.remote.request.Payload
import com.brivirel.bigfoot.remote.request.PayloadEvent
import com.brivirel.bigfoot.remote.request.PayloadSeries
import com.brivirel.bigfoot.remote.request.PayloadSession
import com.brivirel.bigfoot.remote.request.PayloadSessionShort
import com.brivirel.bigfoot.remote.request.Source
import com.brivirel.bigfoot.session.BigFootSession
import com.brivirel.bigfoot.util.Parameters
import retrofit2.Response
import org.json.JSONObject
import timber.log.Timber
import java.util.Date
import java.util.UUID

internal class LocalSessionStore {

    /**
     * Set by startSession and cleared by stopSession. While it is null, getCurrentSession returns
     * null and saveEvents throws unless it is given an explicit session id.
     */
    var currentSessionId: String? = null

    private val database = DatabaseManager(AppHolder.application)

    val preferences = Prefs("globalBigFootProperties")

    private val changeStateChecker = LocalStore(this)

    /**
     * Each entry is stored under its own key. These keys are later checked to label
     * CHANGE_PROPERTY events, and every key is sent as a property with each payload session.
     */
    fun saveUserProperties(user: Map<String, String?>) {
        Timber.tag("BigFoot").d("User property [$user] defined")
        val editor = preferences.prefs.edit()
        for ((key, value) in user) {
            editor.putString(key, value).apply()
        }
        editor.apply()
    }

    /**
     * Returns null when there is no current session, when it has no context, or when the key is
     * missing from the context JSON, where getString throws and runCatching swallows the error.
     */
    fun getContextValue(key: String): String? {
        val session = getCurrentSession() ?: return null
        val context = session.context ?: return null
        return runCatching { JSONObject(context).getString(key) }.getOrNull()
    }

    /**
     * Does nothing if no session is open. The stored end date then fixes the session's time spent
     * in toShort, instead of measuring up to the current moment.
     */
    fun stopSession() {
        val session = getCurrentSession() ?: return
        val stoppedSession = session.copy(endDate = Date())
        database.sessionDao.updateSessions(stoppedSession)
        currentSessionId = null
        Timber.tag("BigFoot").d("Session ${session.id} stopped at ${stoppedSession.endDate?.toISOString()}")
    }

    @Synchronized
    fun saveEvents(sessionId: String?, events: List<BigFootEvent>) {
        // An explicit sessionId wins over the current one. If neither is set the call throws, and
        // events earlier in the list have already been inserted by then.
        events.map { event ->
            val eventSessionId = sessionId
                ?: currentSessionId
                ?: run {
                    Timber.tag("BigFoot").e("Trying to save event $event in not initialized session")
                    throw IllegalStateException("Attempts to save event in not initialized session")
                }
            val eventId = UUID.randomUUID().toString()
            // Event types with no stored counterpart are saved as CUSTOM.
            val eventType = when (event.type) {
                BigFootEventType.SESSION -> EventType.SESSION
                BigFootEventType.CHANGE_CONTEXT -> EventType.CHANGE_CONTEXT
                BigFootEventType.CHANGE_PROPERTY -> EventType.CHANGE_PROPERTY
                BigFootEventType.EXPERIMENT -> EventType.EXPERIMENT
                BigFootEventType.ATTRIBUTION -> EventType.ATTRIBUTION
                BigFootEventType.OFFER_SCREEN -> EventType.OFFER_SCREEN
                BigFootEventType.REACTIVATION_SCREEN -> EventType.REACTIVATION_SCREEN
                BigFootEventType.PURCHASE -> EventType.PURCHASE
                BigFootEventType.BILLING -> EventType.BILLING
                BigFootEventType.ADS -> EventType.ADS
                BigFootEventType.INTERNET_CONNECTION -> EventType.INTERNET_CONNECTION
                BigFootEventType.GDPR_CONSENT -> EventType.GDPR_CONSENT
                BigFootEventType.PERMISSION -> EventType.PERMISSION
                BigFootEventType.MARKETING -> EventType.MARKETING
                BigFootEventType.AUTH -> EventType.AUTH
                BigFootEventType.ONBOARDING -> EventType.ONBOARDING
                BigFootEventType.SCREEN -> EventType.SCREEN
                BigFootEventType.EMAIL -> EventType.EMAIL
                else -> EventType.CUSTOM
            }
            // The event's bundle becomes a map and then a JSON string, which buildPayload later
            // sends as the event's params.
            val eventData = BigFootUtils.toJsonString(BigFootUtils.bundleToMap(event.data))
            // "changed" when a value for the event's keys is already stored, "provided" otherwise
            val eventState = when (event.type) {
                // One key with a stored value is enough. For example, key "screen" against a
                // session context of {"screen":"home"} gives "changed", and against "{}" it gives
                // "provided".
                BigFootEventType.CHANGE_CONTEXT ->
                    if (event.data.keySet().any { getContextValue(it) != null }) "changed" else "provided"
                BigFootEventType.CHANGE_PROPERTY ->
                    if (event.data.keySet().any { preferences.prefs.getString(it, null) != null }) "changed" else "provided"
                BigFootEventType.ATTRIBUTION ->
                    if (preferences.prefs.getString("attribution", null) != null) "changed" else "provided"
                // Looks in the stored "permissions" list for an entry whose "permission" matches
                // this event. If the pref is missing, no entry matches, or the match has no
                // "state", the result is "provided".
                BigFootEventType.PERMISSION -> if (event is PermissionEvent) {
                    val permissions = preferences.prefs.getString("permissions", null)
                        ?.let { BigFootUtils.parseObjectList(it) }
                        ?.let { ArrayList(it) }
                        ?: ArrayList()
                    val savedPermission = permissions.firstOrNull { it["permission"] == event.permission }
                    if (savedPermission?.get("state") != null) "changed" else "provided"
                } else {
                    event.name
                }
                else -> event.name
            }
            val eventEntity = EventEntity(
                eventId,
                eventType,
                event.timestamp,
                eventState,
                event.sdkVersion,
                false,
                eventSessionId,
                eventData
            )
            // The event row is inserted before its series links, so each link points at a stored
            // event.
            database.eventDao.inputEvent(eventEntity)
            // Only Series tags are linked. For an existing series, the tag's keys are merged over
            // the stored params: {"step":1} plus {"step":2,"page":"a"} gives
            // {"step":2,"page":"a"}. The series is then marked unreported so it is sent again.
            event.tags.filterIsInstance<Series>().forEach { tag ->
                val seriesEntity = database.seriesDao.loadSeries(tag.id)
                val seriesData = tag.data
                if (seriesEntity != null) {
                    database.seriesDao.updateSeries(
                        seriesEntity.copy(
                            params = JSONObject(seriesEntity.params)
                                .also {
                                    seriesData.keys().forEach { key ->
                                        it.put(key, seriesData.get(key))
                                    }
                                }.toString(),
                            isReported = false
                        )
                    )
                } else {
                    // A series seen for the first time starts now, with the tag's data as its
                    // params.
                    database.seriesDao.inputSeries(
                        SeriesEntity(
                            id = tag.id,
                            type = when (tag.type) {
                                SeriesType.OFFER -> SeriesEntityType.OFFER
                                SeriesType.ONBOARDING -> SeriesEntityType.ONBOARDING
                                SeriesType.ADS -> SeriesEntityType.ADS
                                else -> SeriesEntityType.CUSTOM
                            },
                            startDate = Date(),
                            params = seriesData.toString(),
                            isReported = false
                        )
                    )
                }
                // This link is what lets buildPayload list the series ids for each event.
                database.seriesEventDao.insertRelation(
                    SeriesEvent(
                        eventId = eventEntity.id,
                        seriesId = tag.id
                    )
                )
            }
            eventEntity
        }
    }

    /**
     * Skips the query and returns null when no session is current.
     */
    private fun getCurrentSession(): UserSessionEntity? = database.sessionDao
        .getSession(currentSessionId ?: return null)

    fun getSessionByNumber(number: Int): UserSessionEntity? = database.sessionDao
        .getSession(number)

    @Synchronized
    fun updateSessionContext(context: Map<String, Any?>) {
        Timber.tag("BigFoot").d("Session context defined $context")
        val session = getCurrentSession() ?: return
        // Keys are merged into the stored context, and later values overwrite earlier ones.
        // Resetting isReported makes the session go out in the next payload.
        val jsonContext = JSONObject(session.context)
            .apply {
                context.forEach { (key, value) ->
                    put(key, value)
                }
            }
        database.sessionDao.updateSessions(session.copy(isReported = false, context = jsonContext.toString()))
    }

    /**
     * Opens a new session, numbered one past the last stored one, and makes it the current one.
     */
    fun startSession(): UserSessionEntity {
        // The first session ever gets number 1, because there is no last session and 0+1 is used.
        // After session 7 the next one is 8.
        val number = (database.sessionDao.lastSession?.number ?: 0) + 1
        val session = UserSessionEntity(UUID.randomUUID().toString(), Date(), null, number, false, "{}")
        database.sessionDao.insertSession(session)
        currentSessionId = session.id
        Timber.tag("BigFoot").d("Session ${session.id} started, number $number")
        return session
    }

    /**
     * Time spent is in seconds as a float. For an open session it runs to now: started 10:00:00,
     * now 10:01:30, so 90.0.
     */
    private fun UserSessionEntity.toShort() = PayloadSessionShort(
        id, startDate.toISOString(), ((endDate ?: Date()).time - startDate.time) / 1000f
    )

    /**
     * The stored sessions, events and series that are not reported yet, or null when there is nothing
     * to send: without includeAll, events wait until a batch of eventsBatchSize is full. Built
     * under the same lock as saveEvents, so an event never goes without the series it was saved with.
     */
    @Synchronized
    fun buildPayload(includeAll: Boolean): Payload? {
        val settings = BigFootSession.settings
        // At most eventsBatchMaxSize events go into one payload, and the rest wait for a later
        // one.
        val events = database.eventDao.getUnreportedEvents(settings.eventsBatchMaxSize)
        val sessions = database.sessionDao.unreportedSessions
        val series = database.seriesDao.unreportedSeries
        // For example, with eventsBatchSize 20 and 12 waiting events, this returns null even if
        // sessions changed, unless includeAll is set.
        if (!includeAll && events.size < settings.eventsBatchSize) return null
        // Unreported series alone do not count here, so with no events and no sessions a payload
        // is built only if sendPayloadWithoutEvents is on.
        if (events.isEmpty() && sessions.isEmpty() && !settings.sendPayloadWithoutEvents) return null
        // Session number 1 and the highest-numbered session are attached to every payload session.
        val first = database.sessionDao.getSession(1)?.toShort()
        val last = database.sessionDao.lastSession?.toShort()
        // Every preference value is turned into text with toString, whatever type it was stored
        // as.
        val properties = Parameters(preferences.prefs.all.mapValues { it.value.toString() })
        return Payload(
            requestDate = Date().toISOString(),
            deviceId = DeviceIdProvider.instance.deviceId,
            appSku = settings.appSku,
            source = Source(AppHolder.application.packageName, "com.brivirel.bigfoot:2.68.4", settings.environment.name.lowercase()),
            applicationData = ApplicationData(),
            deviceData = DeviceData(),
            sessions = sessions.map {
                PayloadSession(it.id, it.startDate.toISOString(), it.toShort().timeSpent, it.number,
                    Parameters(it.context), properties, first, last)
            },
            events = events.map { event ->
                PayloadEvent(event.id, event.date.toISOString(), event.type.type, event.name, event.source,
                    Parameters(event.params),
                    (database.sessionDao.getSession(event.sessionId) ?: getCurrentSession())!!.toShort(),
                    database.seriesEventDao.getSeriesIds(event.id))
            },
            series = series.map {
                PayloadSeries(it.id, it.startDate.toISOString(), it.type.type, null, Parameters(it.params))
            },
        )
    }

    /**
     * Only logs the status code. Clearing sent rows is done separately by clearSentEvents.
     */
    fun handleResponse(response: Response<Void>) {
        Timber.tag("BigFoot").d("Payload response ${response.code()}")
    }

    /**
     * Sent events are removed; sent sessions and series stay stored, marked as reported unless
     * they changed after the payload was built.
     */
    @Synchronized
    fun clearSentEvents(payload: Payload) {
        // Events are removed by the ids that were sent, so events saved after the payload was
        // built stay stored.
        database.eventDao.deleteEvents(payload.events.map { it.id })
        // A session is marked reported only if its stored context still matches the one sent. If
        // updateSessionContext changed it meanwhile, the session stays unreported and goes out
        // again.
        payload.sessions.mapNotNull { sent -> database.sessionDao.getSession(sent.id)?.takeIf { it.context == sent.context.raw } }.forEach {
            database.sessionDao.updateSessions(it.copy(isReported = true))
        }
        // The same check applies to series: params merged by saveEvents after the build keep the
        // series unreported.
        payload.series.mapNotNull { sent -> database.seriesDao.loadSeries(sent.id)?.takeIf { it.params == sent.params.raw } }.forEach {
            database.seriesDao.updateSeries(it.copy(isReported = true))
        }
    }
}
