/*
 * Observes one of two sources for a shared MediatorLiveData: each value marks its own source
 * ready, and once both are ready the combiner's result, with first and second order kept, becomes
 * the result's value.
 */
package com.brivirel.ktandroid.arch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

internal class CombineObserver(
    private val sourceIndex: Int,
    private val source: LiveData<Any?>,
    private val thisReady: Ref.BooleanRef,
    private val otherReady: Ref.BooleanRef,
    private val result: MediatorLiveData<Any?>,
    private val combiner: (Any?, Any?) -> Any?
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Index 0 puts the new value first and the other source's current value second; any other
        // index swaps the two.
        when (sourceIndex) {
            0 -> {
                thisReady.element = true
                if (otherReady.element) {
                    result.value = combiner(value, source.value)
                }
            }

            else -> {
                thisReady.element = true
                if (otherReady.element) {
                    result.value = combiner(source.value, value)
                }
            }
        }
    }
}
