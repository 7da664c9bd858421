/*
 * Error callback that logs attribution forwarding failures through Timber.
 */
package com.brivirel.android.init

class DefaultAttributionError : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        timber.log.Timber.e(it, "Error occurred during attribution forwarding")
    }
}
