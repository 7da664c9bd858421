/*
 * Reads install referrer details from the given client on each call; connecting that client is
 * left to the caller.
 */
package com.dormevan.theirs.installreferrer

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails

internal class InstallReferrerDetailsFetcher(
    private val client: InstallReferrerClient
) : () -> ReferrerDetails? {
    override fun invoke(): ReferrerDetails? {
        return client.installReferrer
    }
}
