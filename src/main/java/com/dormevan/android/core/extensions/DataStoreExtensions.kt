package com.dormevan.android.core.extensions

import androidx.datastore.core.DataStore
import com.google.protobuf.GeneratedMessageLite
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

/**
 * The stored value, or [default] when reading fails.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> DataStore<T>.readOrDefault(default: T): T =
    data.catch(ReadFlowCatch(default) as suspend FlowCollector<T>.(Throwable) -> Unit).first()

/**
 * The stored protobuf message, or [default] when reading fails.
 */
suspend fun <T> DataStore<T>.readProto(default: T): T = readOrDefault(default)

/**
 * Stores the message rebuilt from a builder of the current one that [block] has edited.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <M : GeneratedMessageLite<M, B>, B : GeneratedMessageLite.Builder<M, B>> DataStore<M>.update(
    block: (B) -> Unit
): M = updateData { UpdateTransform { builder -> block(builder as B) }(it) as M }

/**
 * [update] with the builder as the receiver of [block].
 */
suspend fun <M : GeneratedMessageLite<M, B>, B : GeneratedMessageLite.Builder<M, B>> DataStore<M>.updateProto(
    block: B.() -> Unit
): M = update(block)

/**
 * [update] with a function object of the builder.
 */
suspend fun <M : GeneratedMessageLite<M, B>, B : GeneratedMessageLite.Builder<M, B>> DataStore<M>.updateWith(
    block: Function1<B, Unit>
): M = update(block)

/**
 * [update] under the name its storage callers use.
 */
suspend fun <M : GeneratedMessageLite<M, B>, B : GeneratedMessageLite.Builder<M, B>> DataStore<M>.editData(
    block: (B) -> Unit
): M = update(block)

/**
 * Stores the message that [transform] makes of the current one.
 */
suspend fun <T> DataStore<T>.updateStoredData(transform: (T) -> T): T = updateData { transform(it) }
