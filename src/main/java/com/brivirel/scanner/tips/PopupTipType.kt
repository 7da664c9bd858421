/*
 * Names each kind of popup tip, one constant per tip.
 */
package com.brivirel.scanner.tips

enum class PopupTipType {

    Quality, ScanQuality, AutoCaptureOff, AddCropZones, CheckAngle, SingleMode, MultiMode, PreviewMultiMode, ChooseFilter, ChooseHDMode
}
