package com.brivirel.scanner.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.scanDeskPage
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.export.singleFile.DocumentExportViewModel
import com.brivirel.scanner.notifications.retain.IdleReceiver
import com.brivirel.scanner.notifications.retain.Receiver
import com.brivirel.scanner.notifications.retain.RetainNotification
import com.brivirel.scanner.notifications.retain.Scheduler
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// A scan saved on the camera schedules the unshared-document retain notification until the document goes to export;
// the app's start schedules the idle one as an exact alarm four days ahead, aimed at IdleReceiver, which queues the Idle notification, and Receiver posts it.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RetainSchedulerTest {

    @Test
    fun savedScanSchedulesUnsharedDocNotificationUntilItsExport() {
        val context = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val receiverAlarm = { alarms.scheduledAlarms.find { shadowOf(it.operation).savedIntent.component!!.className == Receiver::class.java.name } }
        val camera = scanDeskPage()
        val document = camera.documentPath!!
        assertNull(receiverAlarm())

        camera.saveDocument()
        waitFor { receiverAlarm() != null }
        val intent = shadowOf(receiverAlarm()!!.operation).savedIntent
        assertEquals(R.string.unshared_doc_push_description, intent.getIntExtra("description", 0))

        // The document's export screen opens (its view model as Koin builds it for the export dialog).
        val doc = GlobalContext.get().get<DocumentRepository>().getSharableDoc(document)!!
        GlobalContext.get().get<DocumentExportViewModel> { parametersOf(ComponentName(context, NavigatorActivity::class.java), doc) }
        assertNull(receiverAlarm())
    }

    @Test
    fun idleNotificationIsScheduledForIdleReceiver() {
        val context = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

        // The app's start set the idle alarm; a saved scan's unshared-document push is pending too (the one slot's first text).
        GlobalContext.get().get<Scheduler>().scheduleNotification(RetainNotification.UnsharedDoc)
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.component!!.className != Receiver::class.java.name }
        assertEquals(IdleReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        val days = (alarm.triggerAtTime - System.currentTimeMillis()) / 86_400_000.0
        assert(days > 3.0 && days <= 4.5) { "idle alarm $days days ahead" }

        // It fires: the app's IdleReceiver queues the Idle notification for Receiver, in the unshared push's place, with its own text.
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        val queued = shadowOf(alarms.scheduledAlarms.single().operation).savedIntent
        assertEquals(Receiver::class.java.name, queued.component!!.className)
        assertEquals(R.string.idle_push_description, queued.getIntExtra("description", 0))

        // Its alarm's receiver posts it.
        Receiver().onReceive(context, queued)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(context.getString(R.string.idle_push_description), shadowOf(shadowOf(manager).allNotifications.single()).contentText)
    }
}
