/*
 * Creates an install referrer store through the given block, then initializes it before returning.
 */
package com.dormevan.theirs

import com.dormevan.theirs.installreferrer.InstallReferrerStore

internal suspend fun initializeInstallReferrer(block: () -> InstallReferrerStore) {
    val installReferrerStore = block.invoke()
    installReferrerStore.initialize()
}
