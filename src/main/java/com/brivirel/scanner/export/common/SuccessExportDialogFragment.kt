/*
 * Shows a bottom sheet that plays a success animation after an export and records a completion
 * analytics event when the sheet is dismissed. The ResizeProperties listener is attached when the
 * animation starts and detached on dismissal.
 */
package com.brivirel.scanner.export.common

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.DialogSuccessExportBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SuccessExportDialogFragment : BottomSheetDialogFragment() {

    private val callback = ResizeProperties(this)
    private var binding: DialogSuccessExportBinding? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // binding is set in onCreateView, which runs before this callback, so the animation starts
        // only once the view exists.
        binding?.successView?.playAnimation()
        binding?.successView?.addAnimatorListener(callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSuccessExportBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogFragment

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding?.successView?.removeAnimatorListener(callback)
        // Tracked on every dismissal, whatever closed the sheet.
        AnalyticsManager.tracker.track(ScannerAnalyticsEvent("Share Document Completed"))
    }

}
