/*
 * Exposes one shared SdkEventUrlTracker, built lazily on first use around a PersistentHttpRequest.
 */
package com.moloco.sdk.internal

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

private val Instance by lazy {
    SdkEventUrlTrackerImpl(PersistentHttpRequest())
}

fun SdkEventUrlTracker(): SdkEventUrlTracker {
    return Instance
}
