/*
 * Decides whether a requested tip popup is posted to the camera model's popupTip, using the
 * per-tip flags in the tips view model so that most tips appear only once. The once-only tips set
 * their flag before posting. ChooseFilter and ScanQuality are posted on every request, and any
 * other tip type does nothing.
 */
package com.brivirel.scanner.camera

import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.screen.OpenFromDoc
import com.brivirel.scanner.tips.PopupTipType

fun runPopupShow(model: CameraViewModel, type: PopupTipType) {
    when (type) {
        PopupTipType.CheckAngle -> {
            // The flag is set before posting, so a repeat request made before the popup appears is
            // still dropped.
            if (!model.tipsViewModel.isCheckAngleTipDisplayed) {
                model.tipsViewModel.isCheckAngleTipDisplayed = true
                model.popupTip.postValue(type)
            }
        }

        PopupTipType.MultiMode -> {
            // Multi and single mode tips are shown only when openFrom is None, so they stay hidden
            // when the camera was opened from a document.
            if (model.openFrom == OpenFromDoc.None && !model.tipsViewModel.isMultiModeTipDisplayed) {
                model.tipsViewModel.isMultiModeTipDisplayed = true
                model.popupTip.postValue(type)
            }
        }

        PopupTipType.SingleMode -> {
            if (model.openFrom == OpenFromDoc.None && !model.tipsViewModel.isSingleModeTipDisplayed) {
                model.tipsViewModel.isSingleModeTipDisplayed = true
                model.popupTip.postValue(type)
            }
        }

        PopupTipType.PreviewMultiMode -> {
            // Ignored outside multi mode; after its first showing, later calls start the hint
            // timer until the quality tip is marked shown.
            if (model.currentDetectMode == DetectPagesTabMode.Multi) {
                if (!model.tipsViewModel.isPreviewMultiModeTipDisplayed) {
                    model.tipsViewModel.isPreviewMultiModeTipDisplayed = true
                    model.popupTip.postValue(PopupTipType.PreviewMultiMode)
                    // logMultiScanHint runs only with this first posting, not on later timer
                    // starts.
                    model.logMultiScanHint()
                } else if (!model.tipsViewModel.qualityTipDisplayed) {
                    model.startHintTimer()
                }
            }
        }

        PopupTipType.ChooseHDMode -> {
            // Until the scan quality tip is recorded as shown, it is posted instead, with the HD
            // flag cleared.
            if (!model.tipsViewModel.isScanQualityTipDisplayed) {
                model.hdQualityFlag.postValue(false)
                model.popupTip.postValue(PopupTipType.ScanQuality)
            } else {
                model.popupTip.postValue(PopupTipType.ChooseHDMode)
            }
        }

        PopupTipType.ChooseFilter -> {
            model.popupTip.postValue(type)
        }

        PopupTipType.ScanQuality -> {
            model.popupTip.postValue(type)
        }

        else -> {}
    }
}
