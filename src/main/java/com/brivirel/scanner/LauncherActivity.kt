/*
 * Picks the app's first screen on each resume, after posting a toolbar icon event. It either
 * forwards at once through IntentRouter or, when a network is available, subscribes
 * StartupConsumer to the billing manager's purchases stream. Forwarding starts the routed activity
 * and finishes this one. onDestroy disposes the stored subscription.
 */
package com.brivirel.scanner

import android.content.Intent

import com.brivirel.scanner.camera.CameraActivity

import org.koin.android.ext.android.get

import unnamed.AppSettings
import unnamed.BaseActivity
import unnamed.BillingManager
import unnamed.Disposable
import unnamed.DisposableDefaults
import unnamed.EventTracker
import unnamed.IconType
import unnamed.IntentRouter
import unnamed.NetworkUtils
import unnamed.ScreenType
import unnamed.SplashEvent
import unnamed.StartupConsumer
import unnamed.ToolbarIconEvent
import unnamed.ViewFinder

class LauncherActivity : BaseActivity(), ViewFinder {
  private val viewModel: BillingManager = get()
  private var disposable: Disposable? = null

  override fun onResume() {
    super.onResume()
    EventTracker.post(ToolbarIconEvent(IconType.Icon))

    val appSettings: AppSettings = get()
    when {
      // If the first-launch flag is already set, forwarding skips the purchases check.
      appSettings.isFirstLaunch -> startNextScreen()
      NetworkUtils.isConnected(this) -> {
        disposable = viewModel.purchases.subscribe(
            StartupConsumer(this),
            DisposableDefaults.onErrorStub,
            DisposableDefaults.emptyAction,
            DisposableDefaults.emptyConsumer()
        )
      }
      else -> {
        // When offline, the flag is set before forwarding, so later resumes take the first branch
        // even with a network.
        appSettings.markFirstLaunch()
        startNextScreen()
      }
    }
  }

  private fun startNextScreen() {
    val intent = IntentRouter.nextIntent(this)
    // The intent is compared by class name; an intent with no component never matches, so no
    // splash event is posted for it.
    if (CameraActivity::class.java.name == intent.component?.className) {
      EventTracker.post(SplashEvent(ScreenType.Splash))
    }
    launchIntent(intent)
  }

  override fun onDestroy() {
    disposable?.dispose()
    super.onDestroy()
  }

  override fun isViewFinderVisible(): Boolean {
    return false
  }

  private fun launchIntent(intent: Intent) {
    // Finishing right after starting keeps the launcher out of the back stack.
    startActivity(intent)
    finish()
  }
}
