/*
 * Suspend transform for protobuf lite messages: it copies the input into a builder, lets the block
 * change it, and returns the rebuilt message.
 */
package com.dormevan.android.core.extensions

import com.google.protobuf.GeneratedMessageLite

internal class UpdateTransform(private val block: (GeneratedMessageLite.Builder<*, *>) -> Unit) :
    suspend (GeneratedMessageLite<*, *>) -> GeneratedMessageLite<*, *> {
    override suspend fun invoke(input: GeneratedMessageLite<*, *>): GeneratedMessageLite<*, *> {
        val mutable = input.toBuilder()
        block(mutable)
        return mutable.build()
    }
}
