package com.brivirel.scanner.camera

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Hosts screen [S] and its dialog [D] (destination "dialog") in a nav graph, as the camera screen's graph does.
 * Returns the activity and the nav host.
 */
inline fun <reified S : Fragment, reified D : DialogFragment> hostDialogOverScreen(): Pair<FragmentActivity, NavHostFragment> {
    val host = NavHostFragment()
    val activity = hostFragment(host).get()
    host.navController.graph = host.navController.createGraph(startDestination = "camera") {
        fragment<S>("camera")
        dialog<D>("dialog")
    }
    shadowOf(Looper.getMainLooper()).idle()
    return activity to host
}

/** Hosts [fragment] as the primary fragment of a plain themed AppCompat activity, as the app's activities hold their screens. */
fun hostFragment(fragment: Fragment): ActivityController<AppCompatActivity> {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    val activity = controller.get()
    activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    controller.setup()
    val container = FrameLayout(activity).apply { id = View.generateViewId() }
    activity.setContentView(container)
    activity.supportFragmentManager.beginTransaction().add(container.id, fragment).setPrimaryNavigationFragment(fragment).commitNow()
    return controller
}
