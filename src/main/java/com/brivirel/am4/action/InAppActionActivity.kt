/*
 * Hosts the session's current action on screen. On create, and again on each new intent, it reads
 * the action controller from SessionManager.session and hands itself to that controller's display
 * through attachActivity. If there is no controller, no display, or attaching throws, the activity
 * closes. Closing normally goes through closeAction, which posts an ActivityFinishTask to the
 * decor view; the one exception is a missing controller in onCreate, which calls finish directly.
 * Destroying the activity while it holds an action reports the dismissal to the session.
 */
package com.brivirel.am4.action

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.am4.LayoutIds
import com.brivirel.am4.SessionManager
import com.brivirel.am4.ViewIds
import com.brivirel.am4.action.alert.AlertConfirmCallback
import timber.log.Timber

/**
 * Holder class to show current action to the user
 */
class InAppActionActivity : AppCompatActivity() {
    companion object {
        const val NO_FLAGS = 0
    }

    /** Current action, taken from the session. Might be null */
    var currentAction: ActionController? = null

    // no transition animation when finishing
    override fun onPause() {
        super.onPause()
        if (isFinishing) overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        // Dismissal is reported only when an action was loaded, so an activity that found no
        // controller reports nothing.
        if (currentAction != null) {
            SessionManager.session?.actionDismissed()
        }
        super.onDestroy()
    }

    // back press closes the action
    override fun onBackPressed() {
        closeAction()
    }

    fun loadCurrentAction() {
        findViewById<ViewGroup>(ViewIds.root).removeAllViews()
        // Confirming alert fragments first marks them as handled. Their onDismiss then skips
        // closeAction, so the activity is not finished while it is about to show the new action.
        supportFragmentManager.fragments.forEach {
            if (it is AlertConfirmCallback) {
                it.onConfirm()
            }
        }
        currentAction = SessionManager.session?.sessionActionController
        if (currentAction == null) {
            Timber.tag("AppMessages4G").e("No current action found for inapp action - error state")
            closeAction()
        } else {
            showAction()
        }
    }

    // delayed task after a configuration change
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The task runs on the main thread about 300 ms after the change, with argument 1 where
        // closeAction passes 0.
        window.decorView.postDelayed(ActivityFinishTask(this, 1), 300)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.layout_action_screen)

        // The orientation is locked on every API level except Build.VERSION_CODES.O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }
        currentAction = SessionManager.session?.sessionActionController
        if (currentAction == null) {
            Timber.tag("AppMessages4G").e("No current action found for inapp action - error state")
            finish()
        } else {
            showAction()
        }
    }

    fun showAction() {
        try {
            val display = currentAction?.display
            if (display == null) {
                // When the controller has no display, the action type is logged and the activity
                // closes instead of showing an empty screen.
                Timber.tag("AppMessages4G").e("No action display found for ${currentAction!!.action.type}")
                closeAction()
                return
            }
            display.attachActivity(this)
        } catch (e: Exception) {
            // Any exception while attaching turns activations back on through SessionManager
            // before closing.
            Timber.tag("AppMessages4G").e("Error occurred during action displaying: type=${currentAction!!.action.type}")
            SessionManager.setActivationsEnabled(true)
            closeAction()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadCurrentAction()
    }

    fun closeAction() {
        // Posting runs the finish task on a later pass of the main loop rather than inside the
        // calling callback, such as onBackPressed or a dialog's onDismiss.
        window.decorView.post(ActivityFinishTask(this, 0))
    }
}
