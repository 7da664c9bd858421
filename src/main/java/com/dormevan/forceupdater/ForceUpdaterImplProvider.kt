/*
 * Acts as a zero-argument factory that builds a fresh ForceUpdaterImpl from the held context and
 * the two suspend build-number lambdas on every call.
 */
package com.dormevan.forceupdater

import android.content.Context
import com.dormevan.forceupdater.internal.ForceUpdaterImpl

/**
 * Provides an instance of the force updater implementation
 */
internal class ForceUpdaterImplProvider(
    private val context: Context,
    private val minVersionProvider: suspend () -> Int?,
    private val suggestedVersionProvider: suspend () -> Int?,
) : () -> ForceUpdaterImpl {

    /**
     * The minimum lambda becomes requiredVersionProvider; neither lambda is run here, only passed
     * along.
     */
    override operator fun invoke(): ForceUpdaterImpl = ForceUpdaterImpl(
        context = context,
        requiredVersionProvider = minVersionProvider,
        suggestedVersionProvider = suggestedVersionProvider,
    )
}
