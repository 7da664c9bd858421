package com.brivirel.scanner.camera

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference used by the popup scan-mode tips controller; calls CameraFragment's
 * tips-closed handler on the bound fragment.
 */
internal class PopupScanModeTipsClosedReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Unit {
    /**
     * Casts the bound receiver to CameraFragment, so a receiver of any other type throws
     * ClassCastException on invoke.
     */
    override fun invoke() = CameraFragment.onScanModeTipsClosed(receiver as CameraFragment)
}
