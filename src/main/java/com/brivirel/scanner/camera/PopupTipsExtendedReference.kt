package com.brivirel.scanner.camera

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference used by the popup tips controller to show the extended tips.
 */
internal class PopupTipsExtendedReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Unit {
    /**
     * The bound receiver must be a CameraFragment, or the cast throws ClassCastException when
     * invoked.
     */
    override fun invoke() = (receiver as CameraFragment).showExtendedTips()
}
