/*
 * Forwards values to the target MediatorLiveData, dropping each one equal to the last forwarded
 * value; the first value always passes, so A, A, null, null, B forwards A, null, B.
 */
package com.brivirel.ktandroid.arch

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

internal class DistinctObserver(
    private val target: MediatorLiveData<Any?>
) : Observer<Any?> {

    private var lastValue: Any? = null
    private var initialized: Boolean = false

    override fun onChanged(value: Any?) {
        if (!initialized) {
            initialized = true
        } else {
            if (value != null) {
                if (value != lastValue) {
                } else {
                    return
                }
            } else if (lastValue == null) {
                return
            }
        }
        lastValue = value
        target.value = value
    }
}
