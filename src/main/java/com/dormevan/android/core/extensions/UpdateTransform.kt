package com.dormevan.android.core.extensions

import com.google.protobuf.n5
import com.google.protobuf.u5

internal class UpdateTransform(private val block: (n5) -> Unit) : suspend (u5) -> u5 {
    /**
     * Applies block to a builder made from input and returns the rebuilt value.
     */
    override suspend fun invoke(input: u5): u5 {
        val mutable = input.toBuilder()
        block(mutable)
        return mutable.build()
    }
}
