/*
 * Supplies an InstallManager on demand; each invoke builds a new InstallManagerImpl from the
 * stored context and concierge, so repeated calls give distinct instances.
 */
package com.dormevan.install

import android.content.Context
import com.dormevan.concierge.Concierge

/**
 * Builds the [InstallManagerImpl] from its dependencies.
 */
internal class InstallManagerProvider constructor(
    private val context: Context,
    private val concierge: Concierge
) : () -> InstallManager {
    override fun invoke(): InstallManager {
        return InstallManagerImpl(context, concierge)
    }
}
