package com.brivirel.am4.core.local

import android.content.SharedPreferences
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.local.db.session.VersionEntity
import com.brivirel.am4.core.local.session.SessionStore
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.util.AppPrefs
import com.brivirel.am4.util.withIo
import com.brivirel.android.AppContext
import com.brivirel.android.event.prefs.EventPrefs
import com.brivirel.android.event.prefs.PreferencesHolder
import com.brivirel.device.info.AppInfo
import com.google.android.material.shape.e_2
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber
import java.util.Date
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LocalSessionManager {

    private val userPropertiesStorage = AppPrefs("user_properties_storage")

    private val modulePropertiesStorage = AppPrefs("module_properties_storage")

    private val sessionRepository = SessionStore()

    private val eventPrefs: EventPrefs

    /**
     * EventPrefs.init must run before PreferencesHolder.instance is read.
     */
    init {
        EventPrefs.init(AppContext.app)
        eventPrefs = PreferencesHolder.instance
    }

    private val converter = e_2()

    /**
     * A null value is skipped, so any stored value for that key stays as it was.
     */
    private fun SharedPreferences.Editor.putNullableString(key: String, value: String?): Unit {
        if (value != null) this.putString(key, value)
    }

    fun stopSession() {
        // With no current session there is nothing to stop.
        val session = sessionRepository.currentSession ?: return

        // Stop current session
        val stoppedSession = session.copy(endDate = Date())
        sessionRepository.database.sessionDao.update(stoppedSession)

        Timber.tag("AppMessages4G").if_("Session ${session.id} stopped at ${formatDate(stoppedSession.endDate)}")
    }

    fun getUserProperty(key: String) = userPropertiesStorage.getString(key)

    suspend fun update() {
        Timber.tag("AppMessages4G").if_("Collecting user properties")
        // A failed Firebase task resumes with null instead of throwing. The two lookups run one
        // after the other.
        val amId = suspendCoroutine<String?> { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                continuation.resume(if (task.isSuccessful) task.result else null)
            }
        }
        val firebaseId = suspendCoroutine<String?> { continuation ->
            FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
                continuation.resume(if (task.isSuccessful) task.result else null)
            }
        }
        val editor = userPropertiesStorage.preferences.edit()
        editor.putNullableString("push_token", amId)
        editor.putNullableString("firebase_installation_id", firebaseId)
        // apply() updates the in-memory values at once, so the size logged below already counts
        // these keys.
        editor.apply()

        Timber.tag("AppMessages4G").if_("Collected user properties, size=${userPropertiesStorage.getAll().size}")
    }

    // Current version date
    fun getVersionDate() = sessionRepository.database.versionDao.getVersion(AppInfo.getVersionName())!!.date

    // Add missed user properties
    suspend fun addMissedProperties(properties: Map<String, String>) {
        Timber.tag("AppMessages4G").if_("Adding missed user properties: Size = ${properties.size}")
        withIo {
            val editor = userPropertiesStorage.preferences.edit()
            properties.forEach { (key, value) -> editor.putNullableString(key, value) }
            editor.apply()
        }
    }

    /**
     * User properties are refreshed before the new session id is assigned.
     */
    suspend fun startSession() {
        // Refresh user properties before the new session is created
        update()
        // New current session
        val sessionId = UUID.randomUUID().toString().also {
            sessionRepository.sessionId = it
        }
        // Check current version
        val currentVersion = AppInfo.getVersionName()
        // The version row is inserted only on the first session of this version, so its date stays
        // the first-seen date.
        if (sessionRepository.database.versionDao.getVersion(currentVersion) == null) {
            // New processed version
            sessionRepository.database.versionDao.insert(VersionEntity(currentVersion, Date()))
        }
        // New session

        val newSession = UserSessionEntity(
            id = sessionId,
            startDate = Date(),
            endDate = null,
            number = sessionRepository.database.sessionDao.countSessions() + 1,
            numberForVersion = sessionRepository.database.sessionDao.countSessionsForVersion(AppInfo.getVersionName()) + 1,
            reported = false,
            versionId = currentVersion
        )

        // Both counts are taken before this insert, plus one. For example, two earlier sessions
        // give number 3.
        sessionRepository.database.sessionDao.insert(newSession)
        Timber.tag("AppMessages4G").if_("New session added locally: $newSession")
    }

    private fun getEventsOfType(type: AmEventType) =
        sessionRepository.database.eventDao.getEvents(type.toEventType().type)

    // Events of the given type within the current session
    private fun getCurrentSessionEventsOfType(type: AmEventType) =
        sessionRepository.database.eventDao.getEventsForSession(type.toEventType().type, sessionRepository.sessionId)

    fun submitUnreportedSessions() {
        val sessions = sessionRepository.unreportedFullSessions
            .filterNot { it.session.id == sessionRepository.sessionId }
        val sessionsToSubmit = sessions
            .map { it.session.copy(reported = true) }
        // This holds one event list per session, in the same order as sessionsToSubmit.
        val eventsToSubmit = sessions.map { full -> full.events.map { it.copy(isReported = true) } }

        sessionRepository.database.sessionDao.addSessionsAndEvents(
            sessionsToSubmit,
            eventsToSubmit
        )

        if (sessionsToSubmit.isNotEmpty()) Timber.tag("AppMessages4G").if_("Not reported sessions submitted: size=${sessionsToSubmit.size}")
    }

    fun getEventsOfTypeSince(type: AmEventType, date: Date?): List<EventEntity> {
        // A null date means no lower bound, so every event of this type is returned.
        if (date == null) return getEventsOfType(type)

        return sessionRepository.database.eventDao.getEventsSince(type.toEventType().type, date)
    }

    // Events of the given type from all sessions of the current app version
    private fun getSessionEventsOfType(type: AmEventType): List<EventEntity> {
        // This throws if the current version has no row. startSession inserts that row first.
        val sessions = sessionRepository.database.versionDao.getFullVersion(AppInfo.getVersionName())!!.sessions
        return sessions
            .map { session ->
                session.events.filter {
                    it.type == type.toEventType()
                }
            }
            .flatten()
    }

}
