/*
 * Zero-argument supplier of the fragment's arguments Bundle, read afresh on every call.
 */
package com.brivirel.scanner.camera

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * Supplies the fragment's arguments for CameraFragment's navArgs delegate.
 */
class NavArgsLambda(fragment: Fragment) : Lambda<Bundle>(0), () -> Bundle {
    private val fragment: Fragment = fragment

    override fun invoke(): Bundle {
        val it = this.fragment
        // A fragment created without arguments makes this throw IllegalStateException naming the
        // fragment, instead of returning null.
        return it.arguments ?: throw IllegalStateException("Fragment $it has null arguments")
    }
}
