/*
 * Reports the install referrer to impl.referrerListener. It prefers the first value emitted by the
 * stored data source and fetches through a newly built use case only when that value is null.
 */
package com.dormevan.theirs

import com.dormevan.theirs.installreferrer.InstallReferrerSource
import com.dormevan.theirs.installreferrer.TrackInstallReferrerDataUseCase
import kotlinx.coroutines.flow.first

internal suspend fun trackInstallReferrer(
    impl: TheirsImpl,
    source: InstallReferrerSource,
    useCase: () -> TrackInstallReferrerDataUseCase
) {
    val cached = source.dataSource.getData().first()

    if (cached != null) {
        impl.referrerListener.onReferrer(cached)
        return
    }

    // Nothing stored yet: fetch the referrer and persist it before notifying.
    val fetched = useCase().fetch()
    fetched?.let { source.save(it) }

    // A null fetch result is not saved but is still passed to the listener.
    impl.referrerListener.onReferrer(fetched)
}
