/*
 * Returns the fragment's arguments Bundle when invoked. If no arguments were set, it fails at once
 * with an IllegalStateException that names the fragment.
 */
package com.brivirel.scanner.preview

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentArgumentsLambda(
    val fragment: Fragment
) : Lambda<Bundle>(0), Function0<Bundle> {
    override fun invoke(): Bundle {
        return this.fragment.arguments ?: throw IllegalStateException("Fragment " + this.fragment + " has null arguments")
    }
}
