package com.brivirel.scanner.camera.tips

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.app.R
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.settings.ImageFilterAdapter
import com.brivirel.scanner.tips.PopupTipsController
import kotlin.jvm.functions.a_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * This popup lists the image filters. It is anchored to the top-end corner, with its offset taken
 * from calcTopOffset.
 */
internal class CameraFiltersPopupController(shownHandler: a_2, dismissHandler: a_2) : PopupTipsController(shownHandler, dismissHandler), KoinComponent {

    val settings: AppSettings = get()
    /**
     * Stays null until a caller sets it, and tracked events then carry no mode.
     */
    var detectMode: DetectPagesTabMode? = null

    override fun getDefaultMargin(): Int = 0

    override fun showPopup(view: View, window: PopupWindow) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter opens with the stored filter selected. The listener gets this window so that
        // a selection closes it.
        val adapter = ImageFilterAdapter(settings.imageFilter).apply {
            listener = FilterPopupListener(this@CameraFiltersPopupController, window)
        }
        recyclerView.adapter = adapter
    }

    companion object {
        /**
         * This takes only the anchor, unlike the two-argument override that fills an already
         * inflated view.
         */
        fun CameraFiltersPopupController.showPopup(view: View) {
            showWithOffset(
                view,
                Gravity.TOP or Gravity.END,
                R.layout.filters_camera_popup,
                ::calcTopOffset
            )
        }
    }
}
