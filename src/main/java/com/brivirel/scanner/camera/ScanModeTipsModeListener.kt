/*
 * Reacts to a scan mode chosen from the tips. Multi calls autoCapture with Single and requests the
 * SingleMode popup tip. Any other mode tracks a tips-shown analytics event and then launches
 * showQualityTip on the view model's coroutine scope.
 */
package com.brivirel.scanner.camera

import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.CameraTipsShownEvent
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.tips.PopupTipType
import kotlinx.coroutines.launch

class ScanModeTipsModeListener(private val receiver: CameraFragment) : (DetectPagesTabMode) -> Unit {
    override fun invoke(mode: DetectPagesTabMode) {
        if (mode == DetectPagesTabMode.Multi) {
            receiver.cameraViewModel.autoCapture(DetectPagesTabMode.Single)
            receiver.cameraViewModel.requestPopupShow(PopupTipType.SingleMode)
        } else {
            // The event is built with the FirstSession mode and the value 3.
            val event = ScannerAnalyticsEvent(
                CameraTipsShownEvent.Mode.FirstSession,
                3
            )
            AnalyticsManager.tracker.track(event)

            // Launched rather than called directly, so the listener returns right after tracking
            // while the quality tip runs in the coroutine.
            receiver.cameraViewModel.launch {
                showQualityTip(receiver.cameraViewModel)
            }
        }
    }
}
