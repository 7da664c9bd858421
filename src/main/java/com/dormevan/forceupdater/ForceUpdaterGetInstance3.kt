/*
 * A function object that builds a new GooglePlayForceUpdateCallbackImpl on each call. It passes
 * along the stored context and the two suspend lambdas, each of which returns a build number or
 * null. Because the constructor is internal, only code in this module can create it.
 */
package com.dormevan.forceupdater

import android.content.Context
import com.dormevan.forceupdater.internal.GooglePlayForceUpdateCallbackImpl

class ForceUpdaterGetInstance3
internal constructor(
    private val context: Context,
    private val onSuccess: suspend () -> Int?,
    private val onFailure: suspend () -> Int?,
) : () -> GooglePlayForceUpdateCallbackImpl {
    override
    operator fun invoke(): GooglePlayForceUpdateCallbackImpl {
        return GooglePlayForceUpdateCallbackImpl(
            context = context,
            onSuccess = onSuccess,
            onFailure = onFailure,
        )
    }
}
