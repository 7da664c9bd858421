package com.brivirel.android

import android.app.Application

/** Globally available [Application] instance. */
object AppContext {
    /**
     * Assigned in PlatformsSdk.initialize. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app: Application

    val isInitialized: Boolean
        get() = ::app.isInitialized
}
