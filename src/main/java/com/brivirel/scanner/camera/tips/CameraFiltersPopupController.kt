/*
 * Shows a camera popup listing image filters and saves the one the user picks as the default
 * filter. showPopup passes the filters layout, TOP|END gravity and calcTopOffset to the inherited
 * show. bindPopup fills the list from the saved filter and attaches a FilterPopupListener. That
 * listener reads settings and detectMode back from this controller, so detectMode should be set
 * before the user picks a filter.
 */
package com.brivirel.scanner.camera.tips

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.app.R
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.settings.ImageFilterAdapter
import com.brivirel.scanner.tips.AbstractPopupTipsController
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class CameraFiltersPopupController(shownHandler: (() -> Unit)?, dismissHandler: (() -> Unit)?) : AbstractPopupTipsController(shownHandler, dismissHandler), KoinComponent {

    /**
     * Resolved from Koin when the controller is built; FilterPopupListener reads and writes the
     * filter through this instance.
     */
    val settings: AppSettings = get()
    /**
     * Stays null until the caller sets it, and then the analytics event carries no scan mode.
     */
    var detectMode: DetectPagesTabMode? = null

    override fun horizontalMargin(): Int = 0

    override fun bindPopup(view: View, window: PopupWindow) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = ImageFilterAdapter(settings.imageFilter).apply {
            listener = FilterPopupListener(this@CameraFiltersPopupController, window)
        }
        recyclerView.adapter = adapter
    }

    /** The popup sits below the top of its anchor, measured from the top. */
    fun calcTopOffset(anchor: View): Int = anchor.top

    companion object {
        /**
         * Because this is an extension declared in the companion, it needs a controller receiver,
         * as in controller.showPopup(anchor).
         */
        fun CameraFiltersPopupController.showPopup(view: View) {
            show(
                view,
                Gravity.TOP or Gravity.END,
                R.layout.filters_camera_popup,
                ::calcTopOffset
            )
        }
    }
}
