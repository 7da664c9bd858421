/*
 * Installs one invisible overlay view per activity through the activity lifecycle callbacks; only
 * onActivityStarted acts. The overlay forwards touches to a SecretMenuTouchManagerImpl built from
 * the gesture config. When that manager times out, it calls onGesture with the activity. When
 * floatingButtonStates yields a flow for the activity, the overlay shows the floating button from
 * it.
 */
package com.dormevan.secretmenu.ui.overlay

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import com.dormevan.secretmenu.GestureConfig
import com.dormevan.secretmenu.ui.SecretMenuActivity
import com.dormevan.secretmenu.ui.overlay.view.InvisibleOverlayView
import com.dormevan.secretmenu.ui.overlay.view.OverlayState
import kotlinx.coroutines.flow.Flow

/**
 * Lays the secret menu's invisible overlay over each activity that starts (not over the menu's own
 * screen): the gesture of [gestures] on it runs [onGesture] with that activity, and the floating
 * button follows the activity's [floatingButtonStates].
 */
internal class SecretMenuOverlayInstaller(
    private val gestures: GestureConfig,
    private val onGesture: (Activity) -> Unit,
    private val floatingButtonStates: (Activity) -> Flow<OverlayState>? = { null },
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityStarted(activity: Activity) {
        // The menu's own activity gets no overlay, so the gesture cannot open the menu over
        // itself.
        if (activity is SecretMenuActivity) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // onActivityStarted runs again after every stop and restart; this check keeps one overlay
        // per content view.
        if ((0 until content.childCount).any { content.getChildAt(it) is InvisibleOverlayView }) return
        val overlay = InvisibleOverlayView(activity, null)
        overlay.setTouchListener(SecretMenuTouchManagerImpl(gestures.fingersCount, gestures.delay) { onGesture(activity) })
        // Added last, the overlay sits above the activity's views and fills the content area.
        content.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        floatingButtonStates(activity)?.let { overlay.setUpFloatingButton(it) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
