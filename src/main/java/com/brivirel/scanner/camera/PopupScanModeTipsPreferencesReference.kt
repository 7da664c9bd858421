package com.brivirel.scanner.camera

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference used by the popup scan-mode tips controller; marks both scan-mode tips as shown.
 */
internal class PopupScanModeTipsPreferencesReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Unit {
    /**
     * Sets both scan-mode flags on every call. No path here marks only one of the two tips as
     * shown.
     */
    override fun invoke() {
        val viewModel = (receiver as CameraFragment).viewModel
        viewModel.tipsPreferences.scanModeTipShown = true
        viewModel.tipsPreferences.scanModeSwitchTipShown = true
    }
}
