/*
 * Requires the value to be a Boolean, throwing otherwise, then calls flushPending whether it is
 * true or false.
 */
package com.brivirel.android.logger.consumer

internal class FlushOnBoolean(private val logger: StateManagerEventConsumer) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        value as Boolean
        logger.flushPending()
    }
}
