package com.brivirel.android.init

class DefaultAttributionError : Function1<Throwable, Unit> {

    /**
     * Errors are only logged here and are never rethrown.
     */
    override fun invoke(it: Throwable) {
        timber.log.c_2.do_.case_(it, "Error occurred during attribution forwarding")
    }
}
