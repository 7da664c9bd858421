package com.brivirel.android

import android.app.Application

/** Globally available [Application] instance. */
object AppContext {
    /**
     * Assigned in PlatformsSdk.initialize. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var app: Application

    val isInitialized: Boolean
        get() = ::app.isInitialized

    /** The application under the other names its readers use. */
    val context: Application get() = app

    @JvmStatic
    val application: Application get() = app

    val instance: AppContext get() = this
}
