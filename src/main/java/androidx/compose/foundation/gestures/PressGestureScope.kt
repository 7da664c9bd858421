package androidx.compose.foundation.gestures

import androidx.compose.ui.unit.Density

/**
 * Keeps DefaultImpls classes for Java code using the Density default methods.
 */
@JvmDefaultWithCompatibility
interface PressGestureScope : Density {

    // Suspends until the pointer is released.
    suspend fun awaitRelease(): Boolean

    // Suspends until the pointer is released; the result tells whether it was.
    suspend fun tryAwaitRelease(): Boolean
}
