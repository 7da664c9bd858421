package com.dormevan.install

import android.content.Context
import com.brivirel.scanner.premium.canceledTrial.CanceledTrialActions
import com.dormevan.concierge.ConciergeClient

/**
 * An instance factory that makes an instance of a [InstallManagerImpl] when called.
 * It is used when creating the instance in InstallManager's companion `getInstance`.
 *
 * @param context [Context]
 * @param trialTracker [CanceledTrialActions]
 * @param concierge [ConciergeClient]
 */
private class InstallManagerInstanceFactory(
    private val context: Context,
    private val trialTracker: CanceledTrialActions,
    private val concierge: ConciergeClient
): () -> Any {
    /**
     * Every call builds a new InstallManagerImpl from the same three dependencies, and the result
     * is typed Any, so callers must cast it back before use.
     */
    override fun invoke(): Any {
        return InstallManagerImpl(
            context = context,
            trialTracker = trialTracker,
            concierge = concierge
        )
    }
}
