package app.banner.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.ads.banner.BannerController
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.OpenScanEvent
import com.brivirel.scanner.analytics.event.OpenScanEvent.Screen
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.analytics.event.shareLink.GeneratingLinkFailedEvent.Reason
import com.brivirel.scanner.analytics.event.shareLink.ShareLinkEvent
import com.brivirel.scanner.auth.AuthActivity
import com.brivirel.scanner.auth.login.LoginWelcomeFragment
//GAP import com.brivirel.scanner.businessCard.adapter.BusinessCardItemViewHolder
import com.brivirel.scanner.camera.tips.CameraHDModePopupController
//GAP import com.brivirel.scanner.documents.utils.cancelDocumentCreation
import com.brivirel.scanner.export.multiFile.info.ExportMultiFilesInfoFragment
import com.brivirel.scanner.export.singleFile.limit.LimitShareSheetDialogFragment
import com.brivirel.scanner.export.singleFile.root.ExportFileDialogFragment
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.getpremium.platforms.staticUi.StaticUiConfigurator
import com.brivirel.scanner.getpremium.platforms.staticUi.explanationOffer.ExplanationSubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.limit.FileLimitSubscriptionActivity
import com.brivirel.scanner.help.HelpActivity
import com.brivirel.scanner.launch.featureIntroduction.QRCodeFeatureIntroductionActivity
import com.brivirel.scanner.library.Library.Mode
import com.brivirel.scanner.library.LibraryViewModel
//GAP import com.brivirel.scanner.library.adapter.ItemsChangedEvent
import com.brivirel.scanner.library.intro.IntroScreenFeatureDialogFragment
import com.brivirel.scanner.library.toolbar.RootDirToolbarController
//GAP import com.brivirel.scanner.link.GenerateLinkDialogFragment
import com.brivirel.scanner.loader.LoaderImageFragment
import com.brivirel.scanner.memoryLimit.MemoryLimitDialogFragment
//GAP import com.brivirel.scanner.ocr.OCRLoaderDialogFragment
import com.brivirel.scanner.onboarding.OnboardingActivity
//GAP import com.brivirel.scanner.preview.adapter.PreviewItemViewHolder
//GAP import com.brivirel.scanner.screenshot.ScreenshotSelectionTracker
//GAP import com.brivirel.scanner.screenshot.ScreenshotsAdapter
//GAP import com.brivirel.scanner.screenshot.ScreenshotsFragment
import com.brivirel.scanner.settings.ActionScanQualityInfoDialog
import com.brivirel.scanner.settings.ScanQualityDialogFragment
import com.brivirel.scanner.settings.ScanQualityInfoDialogFragment
import com.brivirel.scanner.settings.SettingRootFragment
import com.brivirel.scanner.settings.premium.UpdateBillingInfoDialogFragment
import com.brivirel.scanner.utils.mainStartIntent
import com.brivirel.scanner.utils.opensCameraAtStart
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.safedk.android.utils.Logger
import app.consent.model.ConsentRecord

/**
 * actionId fixes the type that target is cast to. A target of any other type throws
 * ClassCastException when clicked.
 */
class DispatchClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            /*GAP 0 -> {
                val details = target as VendorConsentDetails
                // The stored consent follows the checkbox state after the click. The checkbox is
                // then restyled, and the event carries 1 for checked and 0 for unchecked.
                details.consentManager.updateVendorConsent("general", details.vendorId, details.checkBox.isChecked)
                if (details.checkBox.isChecked) {
                    details.markChecked(details.checkBox)
                } else {
                    details.markUnchecked(details.checkBox)
                }
                val vendorCustomId = details.vendorJson.optString("VendorCustomId")
                val event = ConsentRecord(15)
                event.key = vendorCustomId
                event.version = if (details.checkBox.isChecked) 1 else 0
                event.source = "general"
                // With no listener the event is dropped and only an error is logged.
                details.listener?.onEvent(event)
                    ?: OTLogger.do_(
                        Log.ERROR,
                        "OneTrust",
                        "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                    )
            } GAP*/
            /*GAP 1 -> {
                (target as ConsentBottomSheetFragment).dismiss()
            } GAP*/
            /*GAP 2 -> {
                val fragment = target as ConsentEventsFragment
                fragment.dismiss()
                // Runs only when bannerEvents is set; the dialog is dismissed first either way.
                fragment.bannerEvents?.handleAction(6)
            } GAP*/
            3 -> {
                (target as BannerController).getPremiumStartHelper
                    ?.startOnce(PremiumSource.Banner)
            }
            4 -> {
                val fragment = target as LoginWelcomeFragment
                val authActivity = fragment.activity as? AuthActivity
                // A host that is not AuthActivity gets no result and stays open. The result is set
                // before finish so it is delivered with it.
                if (authActivity != null) {
                    val args = fragment.navArgs
                    val intent = Intent()
                    intent.putExtra("PREMIUM_USER_EXTRA", args.isPremium)
                    authActivity.setResult(Activity.RESULT_OK, intent)
                    authActivity.finish()
                }
            }
            //GAP 5 -> (target as BusinessCardItemViewHolder).dataItem.handler.onItemClicked()
            6 -> (target as CameraHDModePopupController).onTipSkipped()
            7 -> (target as ExportMultiFilesInfoFragment).host?.onComplete()
            8 -> {
                val limitShare = target as LimitShareSheetDialogFragment
                // Set before onDismiss and the dismissal so the flag is already in place while
                // they run.
                limitShare.skipDismissCallback = true
                limitShare.dismissAllowingStateLoss()
            }
            9 -> (target as ExportFileDialogFragment).dismissAllowingStateLoss()
            // The target is a function with no arguments; its result is ignored.
            10 -> (target as Function0<*>).invoke()
            11 -> (target as StaticUiConfigurator).onCloseRequested()
            12 -> (target as ExplanationSubscriptionActivity).onCloseRequested()
            13 -> (target as FileLimitSubscriptionActivity).onCloseRequested()
            14 -> (target as HelpActivity).finish()
            15 -> {
                val activity = target as QRCodeFeatureIntroductionActivity
                // The intent is built before the check and the start.
                val intent = mainStartIntent(activity)
                // The open-scan event is tracked only when the main screen opens on the camera.
                if (opensCameraAtStart(activity)) {
                    val event = OpenScanEvent(Screen.FeatureIntroduction)
                    AnalyticsManager.tracker.track(event)
                }
                safeDkStartActivity(activity, intent)
                activity.finish()
            }
            16 -> {
                (target as IntroScreenFeatureDialogFragment).dismissAllowingStateLoss()
                val event = ScannerAnalyticsEvent("Features Intro Screen Closed")
                AnalyticsManager.tracker.track(event)
            }
            17 -> {
                target as RootDirToolbarController
                // A first press clears a non-empty search; a press with empty text leaves search
                // by returning to DEFAULT mode.
                if (target.searchEditText.text.isNotEmpty()) {
                    target.searchEditText.setText("")
                } else {
                    (target.libraryState as LibraryViewModel).setMode(Mode.DEFAULT)
                }
            }
            /*GAP 18 -> {
                val fragment = target as GenerateLinkDialogFragment
                val event = ShareLinkEvent(Reason.CancelButtonClicked)
                AnalyticsManager.tracker.track(event)
                fragment.fileUploaderViewModel?.setUploading(false)
            } GAP*/
            19 -> (target as LoaderImageFragment).viewModel.value.cancel(true)
            20 -> (target as MemoryLimitDialogFragment).dismissAllowingStateLoss()
            /*GAP 21 -> {
                val fragment = target as OCRLoaderDialogFragment
                // Stops the progress ticker before cancelling so no further ticks are posted
                // through this handler.
                fragment.handler.removeCallbacks(fragment.progressTicker)
                fragment.viewModel.cancelDocumentCreation()
            } GAP*/
            22 -> {
                val activity = target as OnboardingActivity
                // The last page index is pageCount - 1. With 3 pages, a click on page 2 starts
                // premium once and finishes; on pages 0 and 1 it moves forward one page.
                if (activity.binding.viewPager.currentItem == OnboardingActivity.pageCount - 1) {
                    GetPremiumStartHelper(activity.lifecycle).startOnce(PremiumSource.Onboarding)
                    activity.finish()
                } else {
                    with(activity.binding.viewPager) { currentItem += 1 }
                }
            }
            //GAP 23 -> (target as PreviewItemViewHolder).dataItem.handler.onItemClicked()
            /*GAP 24 -> {
                target as ScreenshotsFragment
                // With nothing selected the click navigates up; a host that is not
                // NavigatorActivity does nothing.
                if (target.getSelectedUris().isEmpty()) {
                    (target.activity as? NavigatorActivity)?.navigateUp()
                } else {
                    with(target.adapter.selectionTracker) {
                        // Copied before the clear so the deselected items can still be refreshed
                        // below.
                        val copy = ArrayList(selectedItems)
                        selectedItems.clear()
                        // Emitted after the clear, so the count reflects the emptied selection.
                        selectedCount.emit(ScreenshotSelectionTracker.toSelection(selectedItems).size)
                        selectionEvents.emit(ItemsChangedEvent())
                        val screenshotsAdapter = adapter as ScreenshotsAdapter
                        // Refresh only the items that are still shown
                        copy.forEach { item ->
                            val index = screenshotsAdapter.items.indexOf(item)
                            if (index >= 0) {
                                screenshotsAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            } GAP*/
            25 -> {
                target as ScanQualityDialogFragment
                (target.activity as? NavigatorActivity)?.navigateSafely(
                    ActionScanQualityInfoDialog()
                )
            }
            26 -> ScanQualityInfoDialogFragment.dismissAndShowHdTip(target as ScanQualityInfoDialogFragment)
            27 -> {
                target as SettingRootFragment
                target.activity?.onBackPressed()
            }
            28 -> {
                target as UpdateBillingInfoDialogFragment
                target.dismiss()
            }
            //GAP else -> com.applovin.impl.a.a.a_2.for_(target as com.applovin.impl.a.a.a_2, v)
        }
    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun safeDkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
