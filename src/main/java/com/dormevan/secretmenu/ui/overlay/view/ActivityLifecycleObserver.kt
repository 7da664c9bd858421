/*
 * Receives start and destroy callbacks from any LifecycleOwner it is registered with, through
 * DefaultLifecycleObserver overrides.
 */
package com.dormevan.secretmenu.ui.overlay.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ActivityLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
