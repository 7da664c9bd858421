/*
 * Builds a MediatorLiveData holding a combination of the latest values of two MutableLiveData
 * sources, which starts only after each source has emitted at least once.
 */
package com.brivirel.ktandroid.arch

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Ref

/**
 * Pairs the latest values, with this source's value as first.
 */
public fun MutableLiveData<Any?>.combineLatest(
    data: MutableLiveData<Any?>
): MediatorLiveData<Any?> = combineLatest(data) { first, second -> Pair(first, second) }

public fun MutableLiveData<Any?>.combineLatest(
    other: MutableLiveData<Any?>,
    combiner: (Any?, Any?) -> Any?
): MediatorLiveData<Any?> {
    val result = MediatorLiveData<Any?>()
    val thisReady = Ref.BooleanRef()
    thisReady.element = false
    val otherReady = Ref.BooleanRef()
    otherReady.element = false

    // Each observer marks its own source as ready and combines once the other one is ready too
    result.addSource(this, CombineObserver(0, other, thisReady, otherReady, result, combiner))
    result.addSource(other, CombineObserver(1, this, otherReady, thisReady, result, combiner))
    // The result gets no value until it is observed and both sources have emitted, since
    // MediatorLiveData only watches its sources while it has active observers.
    return result
}
