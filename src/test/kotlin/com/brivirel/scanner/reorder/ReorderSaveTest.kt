package com.brivirel.scanner.reorder

import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.preview.openDocumentScreen
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The reorder screen, opened from the document screen's reorder tool, shows the document's pages; a page dragged to the end and Save store the new order. */
@RunWith(RobolectricTestRunner::class)
class ReorderSaveTest {

    @Test
    fun draggedPageOrderIsSaved() {
        val repository = GlobalContext.get().get<DocumentRepository>()
        val document = storedDocument("Scan", "a", "b", "c")
        val screen = openDocumentScreen(document, 3)
        val activity = screen.requireActivity() as NavigatorActivity

        screen.actionsBinding!!.reorderImageView.performClick()
        waitFor { ((activity.currentFragment as? ReorderFragment)?.binding?.pagesRecyclerView?.adapter?.itemCount ?: 0) == 3 }
        val fragment = activity.currentFragment as ReorderFragment
        val grid = fragment.binding!!.pagesRecyclerView
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)

        // Long press on the first page (the grid's own drag helper picks it up), move it down over the third, release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val from = grid.findViewHolderForAdapterPosition(0)!!.itemView
        val to = grid.findViewHolderForAdapterPosition(2)!!.itemView
        // Past the third page's middle: the dragged page's bottom passes the third's, so the helper swaps them.
        val (toX, toY) = to.left + to.width / 2f to to.top + to.height * 3 / 4f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) = grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, from.left + from.width / 2f, from.top + from.height / 2f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        repeat(3) { touch(MotionEvent.ACTION_MOVE, toX, toY); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        touch(MotionEvent.ACTION_UP, toX, toY)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.binding!!.reorderPanelBinding.saveView.performClick()
        val stored = { repository.getDocumentPageIds(document.path).orEmpty().sortedBy { it.number }.map { it.pageId } }
        waitFor { stored() == listOf("b", "c", "a") }

        assertEquals(listOf("b", "c", "a"), stored())
        // The drop pulses the vibrator, which a device refuses to an app that does not declare VIBRATE.
        assertEquals(2L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)
        val declared = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        assertTrue("android.permission.VIBRATE" in declared)
    }
}
