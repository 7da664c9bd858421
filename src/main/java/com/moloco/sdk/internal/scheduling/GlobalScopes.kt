package com.moloco.sdk.internal.scheduling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * GlobalScopes provides a globally accessible set of coroutine scopes for
 * executing tasks in the Moloco SDK. These scopes are meant to be used in a
 * "fire and forget" manner and should never be cancelled, as they are intended
 * to live for the entire application lifecycle.
 *
 * The scopes are based on the following dispatchers:
 * - [globalDefaultScope] uses [Dispatchers.Default], optimized for CPU-intensive
 *   tasks like sorting or computation.
 * - [globalIOScope] uses [Dispatchers.IO], suitable for I/O-bound tasks such as
 *   reading/writing files or network calls.
 *
 * Since these scopes are not tied to the lifecycle of a specific component, they
 * should be used cautiously to avoid leaking resources or memory.
 */
internal object GlobalScopes {

    /**
     * A globally shared coroutine scope that uses [Dispatchers.Default].
     * Ideal for offloading CPU-intensive work that should run in the background
     * without being tied to a specific lifecycle or component.
     *
     * Use when you need to launch a coroutine that is fire-and-forget and should
     * continue running independently of specific component lifecycles.
     */
    val globalDefaultScope = CoroutineScope(Dispatchers.Default)

    /**
     * A globally shared coroutine scope that uses [Dispatchers.IO].
     * Suitable for performing background I/O-bound operations like file writes,
     * database access, or network communication that should persist across component lifecycles.
     *
     * Use when you need to launch long-running I/O operations that should not be tied
     * to specific component lifecycles.
     */
    val globalIOScope = CoroutineScope(Dispatchers.IO)
}
