/*
 * Casts the impl's provider installer to SecurityProviderInstaller and suspends while it installs
 * using the context.
 */
package com.dormevan.theirs

import android.content.Context
import com.dormevan.theirs.providerInstaller.SecurityProviderInstaller

internal suspend fun installSecurityProvider(impl: TheirsImpl, context: Context) {
    (impl.providerInstaller as SecurityProviderInstaller).install(context)
}
