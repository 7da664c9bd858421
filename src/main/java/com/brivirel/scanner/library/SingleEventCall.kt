package com.brivirel.scanner.library

import com.brivirel.ktandroid.arch.SingleEventLiveData

/** Sends one event to the observer (from any thread), as the view models' `call` does. */
internal fun <T> SingleEventLiveData<T>.call(value: T) = postValue(value)
