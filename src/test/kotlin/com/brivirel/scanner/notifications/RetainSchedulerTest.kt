package com.brivirel.scanner.notifications

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.scanDeskPage
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.export.singleFile.DocumentExportViewModel
import com.brivirel.scanner.notifications.retain.IdleReceiver
import com.brivirel.scanner.notifications.retain.IdleScheduler
import com.brivirel.scanner.notifications.retain.Receiver
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager

// F11: a scan saved on the camera schedules the unshared-document retain notification until the document goes to export;
// the app's idle scheduler (its Koin single) schedules the idle one as an exact alarm four days ahead, aimed at IdleReceiver.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RetainSchedulerTest {

    @Test
    fun savedScanSchedulesUnsharedDocNotificationUntilItsExport() {
        val context = RuntimeEnvironment.getApplication()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val camera = scanDeskPage()
        val document = camera.documentPath!!
        assertNull(alarms.peekNextScheduledAlarm())

        camera.saveDocument()
        waitFor { alarms.peekNextScheduledAlarm() != null }
        val intent = shadowOf(alarms.peekNextScheduledAlarm()!!.operation).savedIntent
        assertEquals(Receiver::class.java.name, intent.component!!.className)
        assertEquals(R.string.unshared_doc_push_description, intent.getIntExtra("description", 0))

        // The document's export screen opens (its view model as Koin builds it for the export dialog).
        val doc = GlobalContext.get().get<DocumentRepository>().getSharableDoc(document)!!
        GlobalContext.get().get<DocumentExportViewModel> { parametersOf(ComponentName(context, NavigatorActivity::class.java), doc) }
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun idleNotificationIsScheduledForIdleReceiver() {
        val context = RuntimeEnvironment.getApplication()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

        val scheduler = GlobalContext.get().get<IdleScheduler>()
        scheduler.scheduleIdle()
        val alarm = alarms.peekNextScheduledAlarm()
        assertNotNull(alarm)
        assertEquals(IdleReceiver::class.java.name, shadowOf(alarm!!.operation).savedIntent.component!!.className)
        val days = (alarm.triggerAtTime - System.currentTimeMillis()) / 86_400_000.0
        assert(days > 3.0 && days <= 4.5) { "idle alarm $days days ahead" }

        scheduler.cancelIdle()
        assertNull(alarms.peekNextScheduledAlarm())
    }
}
