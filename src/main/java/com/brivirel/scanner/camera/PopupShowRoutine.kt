package com.brivirel.scanner.camera

import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.screen.OpenFromDoc
import com.brivirel.scanner.tips.PopupTipType

/**
 * Each one-shot tip is marked shown before it is posted, so it appears at most once.
 */
fun runPopupShow(model: CameraViewModel, type: PopupTipType) {
    when (type) {
        PopupTipType.CheckAngle -> {
            if (!model.tipPrefs.isCheckAngleShown()) {
                model.tipPrefs.setCheckAngleShown(true)
                model.popupTip.postValue(type)
            }
        }

        PopupTipType.MultiMode -> {
            // Shown only when the camera was not opened from a document.
            if (model.openFrom == OpenFromDoc.None && !model.tipPrefs.isMultiModeShown()) {
                model.tipPrefs.setMultiModeShown(true)
                model.popupTip.postValue(type)
            }
        }

        PopupTipType.SingleMode -> {
            if (model.openFrom == OpenFromDoc.None && !model.tipPrefs.isSingleModeShown()) {
                model.tipPrefs.setSingleModeShown(true)
                model.popupTip.postValue(type)
            }
        }

        PopupTipType.PreviewMultiMode -> {
            // Ignored outside multi mode; after its first showing, later calls schedule the
            // delayed preview until that dialog is marked shown.
            if (model.detectPagesMode == DetectPagesTabMode.Multi) {
                if (!model.tipPrefs.isPreviewMultiShown()) {
                    model.tipPrefs.setPreviewMultiShown(true)
                    model.popupTip.postValue(PopupTipType.PreviewMultiMode)
                    model.onPreviewMultiShown()
                } else if (!model.tipPrefs.isPreviewDialogShown()) {
                    model.scheduleDelayedPreview()
                }
            }
        }

        PopupTipType.ChooseHDMode -> {
            // Until the HD choice is recorded, the scan quality tip is posted instead, with the HD
            // flag cleared.
            if (!model.tipPrefs.isHdChooseShown()) {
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
