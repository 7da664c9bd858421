package com.brivirel.scanner.reorder

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** D8: on the reorder screen the page tip shows once the pages have stood still for 4 s, and is then marked as shown. */
@RunWith(RobolectricTestRunner::class)
class ReorderTipTest {

    @Test
    fun tipShowsOnceThePagesStandStill() {
        val document = storedDocument("Scan", "a", "b")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ReorderFragment().apply { arguments = bundleOf("docPath" to document.path.path) }
        activity.supportFragmentManager.beginTransaction().add(fragment, "reorder").commitNow()
        val grid = fragment.binding!!.pagesRecyclerView
        waitFor { (grid.adapter?.itemCount ?: 0) == 2 }

        ReorderScrollListener(fragment).onScrollStateChanged(grid, RecyclerView.SCROLL_STATE_IDLE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true)
        assertTrue(GlobalContext.get().get<AppSettings>().isReorderTipDisplayed)
    }
}
