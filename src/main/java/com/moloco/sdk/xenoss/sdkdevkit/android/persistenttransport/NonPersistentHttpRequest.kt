package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import com.moloco.sdk.xenoss.sdkdevkit.android.core.HttpClient

private const val TAG = "NonPersistentRequest"

/**
 * Interface to retry sending HTTP GET requests.
 *
 * @see NonPersistentHttpRequestImpl
 */
public interface NonPersistentHttpRequest {
    public fun send(url: String)
}

/**
 * Created on first use and shared by every caller; lazy's default locking keeps it to one instance
 * under concurrent first calls.
 */
private val Instance by lazy {
    NonPersistentHttpRequestImpl(
        HttpClient()
    )
}

/**
 * Function that unifies the calls to `NonPersistentHttpRequestImpl()` in a singleton fashion.
 *
 * @see NonPersistentHttpRequestImpl
 *
 * @return Singleton instance of `NonPersistentHttpRequestImpl`
 */
@Suppress("FunctionNaming")
public fun NonPersistentHttpRequest(): NonPersistentHttpRequest = Instance
