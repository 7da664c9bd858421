/*
 * Error callback that logs reattribution forwarding failures through Timber.
 */
package com.brivirel.android.init

class DefaultReattributionError : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        timber.log.Timber.e(it, "Error occurred during reattribution forwarding")
    }
}
