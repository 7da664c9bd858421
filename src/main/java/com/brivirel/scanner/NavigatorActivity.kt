/*
 * Hosts the main navigation and wires app-wide overlays and callbacks around it. On a fresh start
 * it runs the price-increase check, launches pending legal screens, may open the app-open paywall
 * and handles the start intent. It then clears the intent, attaches the banner controller to the
 * activity and the nav host's fragments, registers four package-only receivers that onDestroy
 * unregisters, and reacts to the file uploader's events. As AdsEnabledCheck it allows ads unless
 * the camera screen lacks permission.
 */
package com.brivirel.scanner

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.widget.Toast
import androidx.core.content.ContextCompat
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.ads.AdsEnabledCheck
import com.brivirel.scanner.ads.banner.BannerController
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.CameraFragment
import com.brivirel.scanner.databinding.ActivityNavigationBinding
import com.brivirel.scanner.getpremium.AppOpenedPaywallObserver
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.legal.getLegalFlowIntents
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.priceincrease.OpenPriceIncreasePopupIfNeeded
import com.brivirel.sos.show
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.koin.core.component.inject

class NavigatorActivity : BaseNavHostActivity(), AdsEnabledCheck {
    private var featureSubscription: Disposable? = null

    private lateinit var binding: ActivityNavigationBinding
    /**
     * Built on first use, which reads binding, so it must not be touched before binding is
     * inflated in onCreate; NONE skips locking because it is used from onCreate on the main
     * thread.
     */
    private val bannerController by lazy(LazyThreadSafetyMode.NONE) {
        BannerController(
            binding.bannerContainer,
            lifecycleScope,
            binding.navHostFragmentContainer,
        )
    }
    /**
     * The camera screen shown with permission denied gives false; the camera screen with
     * permission, or any other first child fragment, gives true.
     */
    override fun isEnabled(): Boolean {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            val childFragmentManager = navHostFragment.childFragmentManager
            return if (childFragmentManager?.fragments?.firstOrNull() is CameraFragment) {
                (childFragmentManager.fragments.firstOrNull() as CameraFragment).hasCameraPermission()
            } else true
        }

    private val getPremiumManager: AppOpenedPaywallObserver by inject()
    private val priceIncreaseHelper: OpenPriceIncreasePopupIfNeeded by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start, so recreating the activity after a configuration change doesn't
        // rerun the price check or relaunch the legal screens.
        if (savedInstanceState == null) {
            priceIncreaseHelper.run(this)
            // The privacy banner and the legal-update screen open over the main screen when due.
            lifecycleScope.launch {
                // The three get() calls resolve Koin dependencies by the parameter types
                // getLegalFlowIntents declares.
                val legalIntents = getLegalFlowIntents(this@NavigatorActivity, get(), get(), get())
                if (legalIntents.isNotEmpty()) startActivities(legalIntents.toTypedArray())
            }
        }
        if (savedInstanceState == null) {
            // Paywall on app open, unless disabled or the user is already premium
            if (!getPremiumManager.shownOnce &&
                !(getPremiumManager.premiumRepository as PremiumStatusWatcher).premiumState.value
            ) {
                show(PremiumSource.AppOpened.value)
            }
        }
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The start intent is handled only when handleIncomingIntent did not take the intent and
        // the activity is not being restored.
        if (!handleIncomingIntent(intent) && savedInstanceState == null) {
            handleStartIntent(intent)
        }

        // Clearing the intent after handling means later reads of this Intent object inside the
        // activity find no action, data, extras or flags to act on again.
        with(intent) {
            replaceExtras(Bundle())
            action = ""
            data = null
            flags = 0
        }
        //GAP com.google.firebase.b.instanceof_(binding.bottomBar)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        navHostFragment.childFragmentManager?.let { fragmentManager ->
            bannerController.let { banner ->
                lifecycle.addObserver(banner)
                banner.getPremiumStartHelper = GetPremiumStartHelper(this)
                // false limits the callbacks to the nav host's direct child fragments, not
                // fragments nested inside them.
                fragmentManager.registerFragmentLifecycleCallbacks(banner.adAllowedState, false)
            }
        }
        // Each receiver registered here must be unregistered in onDestroy.
        // Not exported: only the app's own chooser callbacks send these.
        ContextCompat.registerReceiver(this, onBackPressedNavigator, IntentFilter("EXPORT_TRACK_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED)
        // Receives the broadcast that the chooser in showCreatedLinkToast sends after a link
        // target is picked.
        ContextCompat.registerReceiver(this, startIntentNavigator, IntentFilter("EXPORT_TRACK_LINK_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, intentNavigator, IntentFilter("EXPORT_TRACK_ZIP_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED)
        // The QR code share chooser (camera/barcode) reports the chosen target here.
        ContextCompat.registerReceiver(this, qrDataNavigator, IntentFilter("EXPORT_TRACK_QR_DATA_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED)

        // With the activity as owner, events arrive only while it is started and the observers are
        // dropped when it is destroyed.
        with(fileUploaderViewModelLazy.value) {
            uploading.observe(
                this@NavigatorActivity,
                Observer {
                    if (it) {
                        showUploadingToast()
                    }
                },
            )
            // A one-shot event with no value: each one shows the failure.
            error.observe(
                this@NavigatorActivity,
                Observer {
                    showFailedToast()
                },
            )
            link.observe(
                this@NavigatorActivity,
                Observer { url ->
                    showCreatedLinkToast(url)
                },
            )
        }
        /*GAP // featureSubscription stays null until subscribe returns, so an emission delivered during
        // subscribe cannot dispose it.
        featureSubscription = freeFeatureStatusListenerLazy.value
            .subscribe {
                featureSubscription?.dispose()
                bannerController.init()
            } GAP */
    }

    /** An upload for a link started: the generate-link dialog shows its progress. */
    private fun showUploadingToast() {
        navigateTo(R.id.action_generateLinkDialog)
    }

    private fun showFailedToast() {
        Toast.makeText(this, R.string.could_not_get_link, Toast.LENGTH_SHORT).show()
    }

    /**
     * The link goes out as text through the chooser, which reports the picked target with the
     * EXPORT_TRACK_LINK_ACTION broadcast (this package only).
     */
    private fun showCreatedLinkToast(url: String) {
        // Restricted to this package so only the app's not-exported receiver gets it;
        // FLAG_UPDATE_CURRENT reuses one PendingIntent per request code and action, and from
        // Android 12 FLAG_MUTABLE lets the chooser add the chosen target.
        val track = PendingIntent.getBroadcast(this, 5, Intent("EXPORT_TRACK_LINK_ACTION").setPackage(packageName),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
        val send = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, url).setType("text/plain")
        // With a null title the chooser shows its default one, and it sends track when the user
        // picks an app.
        startActivity(Intent.createChooser(send, null, track.intentSender))
    }

    override fun onDestroy() {
        // Mirrors the four registrations in onCreate; unregistering a receiver that was never
        // registered throws, so both lists must change together.
        unregisterReceiver(onBackPressedNavigator)
        unregisterReceiver(startIntentNavigator)
        unregisterReceiver(intentNavigator)
        unregisterReceiver(qrDataNavigator)
        super.onDestroy()
    }
}
