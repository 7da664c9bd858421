/*
 * Shows a camera popup for choosing the HDMode scan quality and sends the choice to
 * HDModeSelectListener. bindPopup gives the list the saved mode and whether premium is accessible,
 * and wires the listener with this controller, the popup view and the window. It also makes the
 * title skip the tip through onTipSkipped. showPopup anchors the popup at Gravity.BOTTOM with
 * calcBottomOffset, so it opens above the anchor.
 */
package com.brivirel.scanner.camera.tips

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.tools.HDMode
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.premium.PremiumManager
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.settings.HdModeAdapter
import com.brivirel.scanner.tips.AbstractPopupTipsController
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * onPremiumRequired receives the mode the user tried to pick when that mode is neither free nor
 * unlocked by premium.
 */
internal class CameraHDModePopupController(
    shownHandler: (() -> Unit)?,
    dismissHandler: (() -> Unit)?,
    val onTipSkipped: () -> Unit,
    val onPremiumRequired: (HDMode) -> Unit
) : AbstractPopupTipsController(shownHandler, dismissHandler), KoinComponent {
    val settings: AppSettings = get()
    val premium: PremiumManager = get()
    private val bottomOffset = lazy { ::calcBottomOffset }
    var detectMode: DetectPagesTabMode? = null

    override fun horizontalMargin(): Int = 0

    override fun bindPopup(view: View, window: PopupWindow) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        // Premium access is read once, when the popup is bound.
        val adapter = HdModeAdapter(settings.hdMode, premium.isPremiumAccessible()).apply {
            listener = HDModeSelectListener(this@CameraHDModePopupController, view, window)
        }
        recyclerView.adapter = adapter
        // The lookup is nullable, so a layout without titleView binds without a skip handler.
        view.findViewById<TextView?>(R.id.titleView)?.run {
            setOnClickListener { onTipSkipped.invoke() }
        }
    }

    /** The popup sits above its anchor, measured from the bottom. */
    fun calcBottomOffset(anchor: View): Int = anchor.rootView.measuredHeight - anchor.top

    companion object {
        fun CameraHDModePopupController.showPopup(view: View) {
            show(
                view,
                Gravity.BOTTOM,
                R.layout.hd_mode_camera_popup,
                ::calcBottomOffset
            )
        }
    }
}
