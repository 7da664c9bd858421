/*
 * Casts any value to Boolean, throwing for null or non-Boolean input.
 */
package com.brivirel.android.logger.consumer

internal object BooleanCast : Function1<Any?, Boolean> {
    override fun invoke(value: Any?): Boolean {
        return value as Boolean
    }
}
