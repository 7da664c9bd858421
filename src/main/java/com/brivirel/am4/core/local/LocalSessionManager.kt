/*
 * Records app usage sessions in a local database and keeps user properties in shared preferences.
 * startSession refreshes the push token and installation id, records the app version the first
 * time it is seen, and inserts a new session numbered both across the app and within its version.
 * stopSession stamps an end date on the current session. The running session's id lives in
 * SessionStore, where it scopes event queries and keeps the running session out of the batch that
 * marks sessions and their events as reported. getSessionEventsOfType relies on the version row
 * that startSession inserts.
 */
package com.brivirel.am4.core.local

import android.content.SharedPreferences
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.local.db.session.VersionEntity
import com.brivirel.am4.core.local.session.SessionStore
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.util.Prefs
import com.brivirel.am4.util.withIo
import com.brivirel.android.AppContext
import com.brivirel.android.event.prefs.PreferencesStore
import com.brivirel.android.event.prefs.PreferencesHolder
import com.brivirel.device.info.PackageInfoUtils
import com.brivirel.am4.core.local.db.session.SessionDao
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber
import java.util.Date
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LocalSessionManager {

    /**
     * Stores user properties by string key; update and addMissedProperties write through its
     * underlying prefs editor.
     */
    internal val userPropertiesStorage = Prefs("user_properties_storage")

    internal val modulePropertiesStorage = Prefs("module_properties_storage")

    /**
     * Owns the session database and the current session id; every query here goes through it.
     */
    internal val sessionRepository = SessionStore()

    private val eventPrefs: PreferencesStore

    /**
     * PreferencesStore.init must run before PreferencesHolder.instance is read.
     */
    init {
        PreferencesStore.init(AppContext.app)
        eventPrefs = PreferencesHolder.instance
    }


    /**
     * A null value leaves the key untouched, so a failed lookup never erases a stored value.
     */
    private fun SharedPreferences.Editor.putNullableString(key: String, value: String?): Unit {
        if (value != null) this.putString(key, value)
    }

    fun stopSession() {
        // Does nothing when no session exists.
        val session = sessionRepository.getCurrentSession() ?: return

        // Stop current session
        val stoppedSession = session.copy(endDate = Date())
        // The copy keeps the same id, so update replaces the stored row rather than adding one.
        sessionRepository.database.getSessionDao().update(stoppedSession)

        Timber.tag("AppMessages4G").d("Session ${session.id} stopped at ${formatDate(stoppedSession.endDate)}")
    }

    /** The session started last (null before the first one). */
    val currentSession: UserSessionEntity?
        get() = sessionRepository.getCurrentSession()

    /** The database of the stored sessions and events. */
    val database get() = sessionRepository.database

    fun getUserProperty(key: String) = userPropertiesStorage.getString(key)

    fun setUserProperty(key: String, value: String) = userPropertiesStorage.putString(key, value)

    suspend fun update() {
        Timber.tag("AppMessages4G").d("Collecting user properties")
        // Turns the Firebase task callback into a suspension; a failed task resumes with null
        // instead of throwing, so that property is simply not written.
        val amId = suspendCoroutine<String?> { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                continuation.resume(if (task.isSuccessful) task.result else null)
            }
        }
        // Fetched only after the token call has resumed, so the two lookups run one after the
        // other.
        val firebaseId = suspendCoroutine<String?> { continuation ->
            FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
                continuation.resume(if (task.isSuccessful) task.result else null)
            }
        }
        val editor = userPropertiesStorage.prefs.edit()
        editor.putNullableString("push_token", amId)
        editor.putNullableString("firebase_installation_id", firebaseId)
        editor.apply()

        Timber.tag("AppMessages4G").d("Collected user properties, size=${userPropertiesStorage.getAll().size}")
    }

    // Current version date
    fun getVersionDate() = sessionRepository.database.getVersionedSessionDao().findVersion(PackageInfoUtils.versionName.orEmpty())!!.date

    // Add missed user properties
    suspend fun addMissedProperties(properties: Map<String, String>) {
        Timber.tag("AppMessages4G").d("Adding missed user properties: Size = ${properties.size}")
        // The preference edits run inside withIo.
        withIo {
            val editor = userPropertiesStorage.prefs.edit()
            // Existing keys are overwritten, and keys not in the map are kept.
            properties.forEach { (key, value) -> editor.putNullableString(key, value) }
            editor.apply()
        }
    }

    suspend fun startSession() {
        // Refresh user properties before the new session is created
        update()
        // New current session
        val sessionId = UUID.randomUUID().toString().also {
            // The id is set on the store before the row is inserted, so from here on
            // current-session event lookups use the new id.
            sessionRepository.sessionId = it
        }
        // Check current version
        val currentVersion = PackageInfoUtils.versionName.orEmpty()
        // Only one row per version is inserted, dated at the first session started on that
        // version.
        if (sessionRepository.database.getVersionedSessionDao().findVersion(currentVersion) == null) {
            // New processed version
            sessionRepository.database.getVersionedSessionDao().insert(VersionEntity(currentVersion, Date()))
        }
        // New session

        val newSession = UserSessionEntity(
            id = sessionId,
            startDate = Date(),
            endDate = null,
            numberInApp = sessionRepository.database.getSessionDao().countSessions() + 1,
            numberInVersion = sessionRepository.database.getSessionDao().countSessionsForVersion(PackageInfoUtils.versionName.orEmpty()) + 1,
            isReported = false,
            versionNumber = currentVersion
        )

        // The counts are taken before the insert: with 4 stored sessions, 2 of them on this
        // version, the new one gets numberInApp 5 and numberInVersion 3.
        sessionRepository.database.getSessionDao().insert(newSession)
        Timber.tag("AppMessages4G").d("New session added locally: $newSession")
    }

    /**
     * Used by getEventsOfTypeSince when no date is given.
     */
    private fun getEventsOfType(type: AmEventType) =
        sessionRepository.database.getEventDao().getEvents(type.toEventType().type)

    // Events of the given type within the current session
    internal fun getCurrentSessionEventsOfType(type: AmEventType) =
        sessionRepository.database.getEventDao().getEventsForSession(type.toEventType().type, sessionRepository.sessionId)

    /**
     * Marks each unreported session and all its events as reported, skipping the session whose id
     * is current.
     */
    fun submitUnreportedSessions() {
        val sessions = sessionRepository.getUnreportedFullSessions()
            .filterNot { it.session.id == sessionRepository.sessionId }
        val sessionsToSubmit = sessions
            .map { it.session.copy(isReported = true) }
        // One event list per session, in the same order as sessionsToSubmit, so the two lists pair
        // up by index.
        val eventsToSubmit = sessions.map { full -> full.events.map { it.copy(isReported = true) } }

        // Sessions and events are handed over together in a single call, as ArrayList copies.
        SessionDao.updateSessionsAndEvents(
            sessionRepository.database.getSessionDao(),
            ArrayList(sessionsToSubmit),
            ArrayList(eventsToSubmit)
        )

        if (sessionsToSubmit.isNotEmpty()) Timber.tag("AppMessages4G").d("Not reported sessions submitted: size=${sessionsToSubmit.size}")
    }

    fun getEventsOfTypeSince(type: AmEventType, date: Date?): List<EventEntity> {
        // A null date means no lower bound, so all stored events of the type are returned.
        if (date == null) return getEventsOfType(type)

        return sessionRepository.database.getEventDao().getEventsSince(type.toEventType().type, date)
    }

    // Events of the given type from all sessions of the current app version
    internal fun getSessionEventsOfType(type: AmEventType): List<EventEntity> {
        // Throws if the current version has no row yet.
        val sessions = sessionRepository.database.getVersionedSessionDao().getFullVersion(PackageInfoUtils.versionName.orEmpty())!!.sessions
        return sessions
            .map { session ->
                session.events.filter {
                    // Keeps only events whose type equals the converted type, across every session
                    // of the version.
                    it.type == type.toEventType()
                }
            }
            .flatten()
    }

}
