/*
 * Opens the default-filter sheet on a started navigator activity and lays out its list at a fixed
 * size so that rows exist. It then taps the radio button of a filter other than the current
 * default and expects SettingsDefaults to hold it at once.
 */
package com.brivirel.scanner.merged

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.settings.FilterDialogFragment
import com.brivirel.scanner.settings.ImageFilter
import com.brivirel.scanner.settings.SettingsDefaults
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs under Robolectric, so the activity, fragments and views work on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class ClickDispatcherTest {

    /** A filter's radio button in the default-filter sheet, routed by the merged ClickDispatcher, becomes the default filter. */
    @Test
    fun aFilterPickedInTheDefaultFilterSheetIsStored() {
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { c ->
            FilterDialogFragment().show(c.get().supportFragmentManager, "filter")
            // Idling runs the pending fragment transaction from show, so the sheet's view exists
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = c.get().supportFragmentManager.findFragmentByTag("filter") as FilterDialogFragment
            val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // An exact width of 1080 and a height of at most 1920 give the list room to bind rows;
            // findViewHolderForAdapterPosition returns null for rows not laid out.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            val settings = GlobalContext.get().get<SettingsDefaults>()
            // Choosing a filter other than the current one means the assertion cannot pass merely
            // because the default stayed the same.
            val picked = ImageFilter.values().first { it != settings.imageFilter }

            // The adapter position is taken as the enum ordinal, which holds only while the sheet
            // lists every ImageFilter in declaration order.
            list.findViewHolderForAdapterPosition(picked.ordinal)!!.itemView.findViewById<View>(R.id.radioBtn).performClick()
            // Checked straight after the click with no wait, so the setting must be written
            // synchronously.
            assertEquals(picked, settings.imageFilter)
        }
    }
}
