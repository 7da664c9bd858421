/*
 * Records session events in a Room database and, after an event of type 101, checks the stored
 * stats events against the registered rules. putSessionEvent inserts the event on the launch
 * dispatcher and records its type; for type 101 it calls maybeStartCheckEvents, which keeps at
 * most one check job running. Each check first runs a session-count pass (type 1) and then a
 * days-since-first-event pass (type 2). When a rule matches an event, the event's lastValue is
 * set, its triggerCount is raised and the event is saved. A set of ids shared by both passes stops
 * an event from being updated twice in one check.
 */
package com.brivirel.android.sessiontracker.stats

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.SessionEventEntity
import unnamed.SessionStatsRule
import unnamed.StatsEvent
import unnamed.StatsEventDao
import unnamed.StatsRecord
import unnamed.TimeManager
import unnamed.hb
import unnamed.lx4
import unnamed.m51
import unnamed.mx4
import unnamed.nm4

class SessionTrackerStatsImpl(
    private val context: Context,
    private var lastEventType: Int,
    private val dbFactory: DatabaseFactory,
    private val blockingDispatcher: CoroutineDispatcher,
    private val launchDispatcher: CoroutineDispatcher
) {

    /**
     * Secondary constructor that supplies the Room-backed factory and the default dispatchers.
     */
    constructor(
        context: Context,
        lastEventType: Int
    ) : this(
        context,
        lastEventType,
        RoomDatabaseFactory(),
        m51.for_(),
        m51.if__2()
    )

    private val rules: CopyOnWriteArrayList<SessionStatsRule> = CopyOnWriteArrayList()

    private val dbLazy = lazy { dbFactory.create(context) }
    private val prefsLazy =
        lazy { context.getSharedPreferences("session_tracker_stats", Context.MODE_PRIVATE) }
    private var checkJob: Job? = null
    /**
     * This reads prefs during construction, so prefsLazy must be declared above this line;
     * otherwise it would still be null when this runs. The value is read once and then added to
     * every session count.
     */
    private var legacySessionCount = prefs.getInt(KEY_LEGACY_SESSION_COUNT, 0)

    fun checkEvents(): Job {
        return GlobalScope.launch(launchDispatcher) {
            // This set is shared by both passes, so an event matched in the daily pass is skipped
            // in the weekly pass of the same check.
            val consumedEventIds: MutableSet<String> = LinkedHashSet()
            addDailyEvents(consumedEventIds)
            addWeeklyEvents(consumedEventIds)
        }
    }

    fun addWeeklyEvents(consumedEventIds: MutableSet<String>) {
        val dao = statsDatabase.statsEventDao()
        // Тип 2: число дней с первого события, включая текущий день
        val weeksSinceInstall = observeDaysSinceNow().for_()
        dao.getEventsToCheck(
            weeksSinceInstall.toLong(),
            2L
        ).forEach {
            tryConsume(consumedEventIds, dao, weeksSinceInstall.toLong(), it)
        }
    }

    fun addDailyEvents(consumedEventIds: MutableSet<String>) {
        // Тип 1: количество сессий
        val dao = statsDatabase.statsEventDao()
        val sessionCount = observeSessionCount().for_()
        dao.getEventsToCheck(sessionCount.toLong(), 1L)
            .forEach {
                tryConsume(consumedEventIds, dao, sessionCount.toLong(), it)
            }
    }

    fun tryConsume(consumedEventIds: MutableSet<String>, dao: StatsEventDao, n: Long, event: StatsEvent) {
        if (consumedEventIds.contains(event.id)) return
        val record = StatsRecord(event.name, event.id, n)
        // The first matching rule wins, and break keeps triggerCount from rising more than once
        // per event per check. If the rule list is empty, no event is updated.
        for (rule in rules) {
            if (isConsumed(record, rule)) {
                event.lastValue = n
                event.triggerCount = event.triggerCount + 1
                dao.update(event)
                consumedEventIds.add(event.id)
                break
            }
        }
    }

    /**
     * Waits on blockingDispatcher for the rule's result, so the calling coroutine's thread is held
     * until matches returns.
     */
    fun isConsumed(
        record: StatsRecord,
        rule: SessionStatsRule
    ): Boolean = runBlocking(blockingDispatcher) { rule.matches(record) }

    /**
     * Записывает событие с указанным типом в базу данных и проверяет,
     * соответствуют ли ему какие-либо правила. Правила проверяются только
     * в том случае, если тип события равен 101.
     */
    fun putSessionEvent(timestamp: Date, sessionType: Int): Job {
        return GlobalScope.launch(launchDispatcher) {
            val dao = statsDatabase.sessionEventDao()
            dao.insert(SessionEventEntity(date = timestamp, type = sessionType))
            // lastEventType must be set before maybeStartCheckEvents runs, because that method
            // reads it again.
            lastEventType = sessionType
            if (sessionType == 101) {
                maybeStartCheckEvents()
            }
        }
    }

    /**
     * Проверяет события на совпадения с правилами, если последнее событие
     * имело тип 101 и предыдущая проверка уже не выполняется.
     */
    @Synchronized
    fun maybeStartCheckEvents() {
        if (lastEventType == 101) {
            // This starts a new check only if none has run yet or the last one has finished.
            // @Synchronized keeps two concurrent putSessionEvent coroutines from both launching a
            // check.
            if (checkJob == null || checkJob?.isActive != true) {
                checkJob = checkEvents()
            }
        }
    }

    fun observeSessionCount(): lx4<Int> {
        return lx4.new_ { emitter: mx4<Int> ->
            emitter.onSuccess(statsDatabase.sessionEventDao().sessionCount() + legacySessionCount)
        }.final_(nm4.new_())
            .break_(hb.for_())
    }

    /**
     * Truncates the time to midnight, using the calendar from the time provider.
     */
    fun startOfDay(timestamp: Date): Calendar {
        val calendar = TimeManager.instance.provider().calendar()
        calendar.time = timestamp
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    fun daysBetween(date: Date, date1: Date): Long {
        val startCalendar = startOfDay(date)
        val endCalendar = startOfDay(date1)
        var diffDays: Long = 0
        // Counts calendar days by stepping one day at a time, which also handles days with
        // daylight-saving shifts. For example, 10 Mar 23:00 to 12 Mar 01:00 gives 2. If date is
        // later than date1, the result is 0.
        while (startCalendar.before(endCalendar)) {
            startCalendar.add(Calendar.DAY_OF_MONTH, 1)
            diffDays++
        }
        return diffDays
    }

    fun observeDaysSince(date: Date): lx4<Int> {
        // If there are no events, now is used, so a call for today gives 0+1 = 1. With a first
        // event on 10 Mar and date 12 Mar, the result is 2+1 = 3.
        return lx4.new_ { emitter: mx4<Date> ->
            val firstEventDate = statsDatabase.sessionEventDao().firstEventDate()
            emitter.onSuccess(firstEventDate ?: TimeManager.instance.provider().now())
        }.this_ { firstEventDate: Date -> (daysBetween(firstEventDate, date) + 1).toInt() }
            .final_(nm4.new_())
            .break_(hb.for_())
    }

    fun observeDaysSinceNow(): lx4<Int> {
        return observeDaysSince(TimeManager.instance.provider().now())
    }

    val statsDatabase: SessionStatsDB
        get() = dbLazy.value

    val prefs: SharedPreferences
        get() = prefsLazy.value

    interface DatabaseFactory {
        fun create(context: Context): SessionStatsDB
    }

    class RoomDatabaseFactory : DatabaseFactory {
        /**
         * Builds the database at a fixed file name. dbLazy ensures this is called at most once per
         * tracker.
         */
        override fun create(context: Context): SessionStatsDB =
            Room.databaseBuilder(context, SessionStatsDB::class.java, DB_FILE_NAME).build()
    }

    companion object {
        private const val DB_FILE_NAME = "session_tracker_stat.db"
        private const val KEY_LEGACY_SESSION_COUNT = "legacySessionCount"
    }
}
