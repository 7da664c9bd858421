/*
 * Applies values emitted by observed data to one of several screens, picking the screen by an
 * integer type fixed at construction. Each instance pairs one target object with one type;
 * onChanged casts the target to the class that type expects and updates its views, starts or
 * finishes activities, or sends analytics. The value's expected runtime type differs by branch
 * (Boolean, Number, String, Pair, LaunchAction or LibraryItem), so a target or value that does not
 * match the type throws ClassCastException at the cast. Most branches do nothing on a null value,
 * and any type outside 0 to 13 is handled as the settings screen.
 */
package com.brivirel.scanner.camera.multiscan

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.ScannerRequestManager
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.OpenScanEvent
import com.brivirel.scanner.analytics.event.OpenScanScreenEvent
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.analytics.event.password.DocumentPasswordIsRemovedEvent
import com.brivirel.scanner.analytics.event.password.WrongPasswordProvidedEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.lib.FolderLibrary
import com.brivirel.scanner.documents.entities.lib.LibraryItem
import com.brivirel.scanner.export.common.receivers.ShareSheetReceiverFragment
import com.brivirel.scanner.export.multiFile.info.ExportMultiFilesInfoFragment
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import com.brivirel.scanner.export.singleFile.info.ExportFileInfoFragment
import com.brivirel.scanner.export.singleFile.limit.LimitShareSheetDialogFragment
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.PaletteAdapter
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.PlacePageNumberDialogFragment
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.view.PageNumberingSettings as PageNumberParams
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.view.NumberParams as PageNumberPlacement
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.getpremium.platforms.staticUi.limit.FileLimitSubscriptionActivity
import com.brivirel.scanner.launch.LaunchAction
import com.brivirel.scanner.launch.LauncherActivity
import com.brivirel.scanner.launch.featureIntroduction.QRCodeFeatureIntroductionActivity
import com.brivirel.scanner.library.dialog.DocMoreDialogFragment
import com.brivirel.scanner.library.dialog.FolderMoreDialogFragment
//GAP import com.brivirel.scanner.ocr.OCRLoaderDialogFragment
import com.brivirel.scanner.onboarding.OnBoardingVariant
import com.brivirel.scanner.onboarding.OnboardingActivity
import com.brivirel.scanner.onboarding.v2.OnBoardingV2Activity
import com.brivirel.scanner.onboarding.v2.OnBoardingV2SkipActivity
import com.brivirel.scanner.password.CheckPasswordFragment
import com.brivirel.scanner.password.PasswordAction
import com.brivirel.scanner.rateReview.RateReviewActivity
import com.brivirel.scanner.settings.SettingsFragment
import com.brivirel.scanner.utils.mainStartIntent
import com.brivirel.scanner.utils.opensCameraAtStart
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Shared observer that applies an emitted value to the screen selected by [type].
 */
class UiUpdateObserver(
    val target: Any,
    val type: Int
) : Observer<Any?> {
    /**
     * Dispatches on the constructor's type, not on the value, so one observer class serves every
     * screen. Views are reached through a nullable binding, so a value arriving while a binding is
     * null is dropped without error.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            // Type 0 expects a Boolean telling whether the multiscan feature is paid; it sets the
            // description, button label and button color as one matched set.
            0 -> {
                if (value == null) return
                (target as MultiScanIntroDialogFragment).binding?.run {
                    val isPaidFeature = value as Boolean
                    if (isPaidFeature) {
                        description2View.text = target.getString(R.string.multi_scan_intro_description_paid)
                        buyOrGetFeatureTextView.text = target.getString(R.string.multiscan_intro_paid_action_button)
                        buyOrGetFeatureTextView.setBackgroundColor(ContextCompat.getColor(target.requireContext(), R.color.color_paid_multi_intro_action))
                    } else {
                        description2View.text = target.getString(R.string.multi_scan_intro_description_free)
                        buyOrGetFeatureTextView.text = target.getString(R.string.multiscan_intro_free_action_button)
                        buyOrGetFeatureTextView.setBackgroundColor(ContextCompat.getColor(target.requireContext(), R.color.color_free_multi_intro_action))
                    }
                }
            }
            // Type 1 expects a Boolean loading flag; INVISIBLE rather than GONE hides the root
            // layout but keeps its space in the layout.
            1 -> {
                if (value != null) {
                    val isLoading = value as Boolean
                    (target as ShareSheetReceiverFragment).binding?.rootLayout?.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
                }
            }
            2 -> {
                if (value != null) {
                    // Going through Number accepts Int, Long or other numeric values. The count is
                    // passed twice: once to choose the plural form and once as the format
                    // argument, so a count of 1 picks the singular form and fills in 1.
                    val count = (value as Number).toInt()
                    val f = target as ExportMultiFilesInfoFragment
                    f.binding?.headerTextView?.text = f.resources.getQuantityString(R.plurals.export_files_count, count, count)
                }
            }
            // Type 3 expects the document title as a String and shows it unchanged.
            3 -> {
                if (value != null) {
                    val title = value as String
                    (target as ExportFileInfoFragment).binding?.docNameTextView?.text = title
                }
            }
            // Type 4 acts only on true; false is read but ignored.
            4 -> {
                if (value == null) return
                if (value as Boolean) {
                    (target as LimitShareSheetDialogFragment).run {
                        // The flag is set before dismissing, so anything that reads
                        // skipDismissCallback while the dialog closes already sees it set.
                        skipDismissCallback = true
                        // The state-loss variant still dismisses after the fragment's state has
                        // been saved. The share sheet is requested afterwards with the fragment's
                        // own shareType and source.
                        dismissAllowingStateLoss()
                        viewModel.shareSheet(shareType, source)
                    }
                }
            }
            5 -> {
                if (value != null) {
                    // Type 5 expects a Pair whose first element is an IndexedPageUri and whose
                    // second is the placement params. A different pair shape fails at these casts.
                    val pair = value as Pair<*, *>
                    val indexedPageUri = pair.first as IndexedPageUri
                    val pageNumberPlacement = pair.second as PageNumberPlacement
                    val f = target as PlacePageNumberDialogFragment
                    // The page image is loaded with rounded corners whose radius comes from a
                    // dimension resource, truncated to whole pixels.
                    f.binding?.pageImageView?.let { numberPlaceImageView ->
                        Glide.with(f).load(indexedPageUri.uri)
                            .transform(RoundedCorners(f.resources.getDimension(R.dimen.place_number_page_radius).toInt()))
                            .into(numberPlaceImageView)
                    }
                    // The page index is zero-based, so it is shifted by one. For example, the page
                    // at index 0 is passed as 1.
                    f.binding?.pageImageView?.currentNumberParams = PageNumberParams(pageNumberPlacement, indexedPageUri.index + 1)
                    // The size selector and the palette are both synced from the same placement,
                    // so the panel matches what the page view draws.
                    f.updatePageSizeSelection(pageNumberPlacement.size)
                    (f.binding?.editPageNumberPanelBinding?.paletteView?.adapter as? PaletteAdapter)?.let { paletteAdapter ->
                        paletteAdapter.selectedColor = pageNumberPlacement.color
                        // notifyDataSetChanged rebinds every palette item, so the previously
                        // selected color loses its highlight as well as the new one gaining it.
                        paletteAdapter.notifyDataSetChanged()
                    }
                }
            }
            6 -> {
                if (value != null) {
                    // Type 6 expects a Pair of the premium document count and the period in days,
                    // and both must be numeric.
                    val (premiumDocs, days) = value as Pair<*, *>
                    val count = (premiumDocs as Number).toInt()
                    val period = (days as Number).toInt()
                    (target as FileLimitSubscriptionActivity).binding?.warningText?.let { limitTextView ->
                        limitTextView.text = when (period) {
                            // A period of 0 uses the message with no period and a period of 7 uses
                            // the weekly message. Any other period builds a days plural and
                            // inserts it. For example, count 3 with period 30 picks the days form
                            // for 30, then the can_create_doc_in_period form for 3 with arguments
                            // 3 and that days text.
                            0 -> target.resources.getQuantityString(R.plurals.can_create_doc, count, count)
                            7 -> target.resources.getQuantityString(R.plurals.can_create_doc_in_week, count, count)
                            else -> {
                                val str = target.resources.getQuantityString(R.plurals.days, period, period)
                                target.resources.getQuantityString(R.plurals.can_create_doc_in_period, count, count, str)
                            }
                        }
                    }
                }
            }
            // Type 7 routes the launcher to its next screen. Each handled action finishes
            // LauncherActivity, so it does not stay behind the started screen.
            7 -> {
                if (value != null) {
                    val launchAction = value as LaunchAction
                    when (launchAction) {
                        LaunchAction.MainActivity -> {
                            val activity = target as LauncherActivity
                            val intent = mainStartIntent(activity)
                            // The scan-screen event is tracked only when the main start opens the
                            // camera; the main activity is started in either case.
                            if (opensCameraAtStart(activity)) {
                                AnalyticsManager.tracker.track(OpenScanScreenEvent(OpenScanEvent.Screen.Splash))
                            }
                            activity.startActivity(intent)
                            activity.finish()
                        }
                        LaunchAction.StartOnboarding -> {
                            val activity = target as LauncherActivity
                            // As an expression, this when must cover every OnBoardingVariant to
                            // compile; each variant maps to its own onboarding activity.
                            val intent = when (activity.viewModel.onboardingVariant) {
                                OnBoardingVariant.Video -> Intent(activity, OnboardingActivity::class.java)
                                OnBoardingVariant.Intro -> Intent(activity, OnBoardingV2Activity::class.java)
                                OnBoardingVariant.IntroWithSkip -> Intent(activity, OnBoardingV2SkipActivity::class.java)
                            }
                            activity.startActivity(intent)
                            activity.finish()
                        }
                        LaunchAction.StartFeatureIntroduction -> {
                            val activity = target as LauncherActivity
                            val intent = Intent(activity, QRCodeFeatureIntroductionActivity::class.java)
                            activity.startActivity(intent)
                            activity.finish()
                        }
                        LaunchAction.PremiumSpot -> {
                            val activity = target as LauncherActivity
                            // The premium flow is started through a helper tied to the launcher's
                            // lifecycle, with Onboarding as the source, and no intent is built
                            // here.
                            val startHelper = GetPremiumStartHelper(activity.lifecycle)
                            startHelper.startOnce(PremiumSource.Onboarding)
                            activity.finish()
                        }
                        else -> return
                    }
                }
            }
            // Type 8 fills the document options dialog from a LibraryItem.
            8 -> {
                if (value != null) {
                    val libraryDocument = value as LibraryItem
                    (target as DocMoreDialogFragment).run {
                        // The corner radius is read in whole pixels for RoundedCorners.
                        val previewCornerRadius = resources.getDimensionPixelOffset(R.dimen.library_item_doc_preview_corner_radius)
                        // MultiTransformation applies its transforms in order, so the image is
                        // center-cropped first and the rounding then follows the cropped edges.
                        // The placeholder shows until the preview loads.
                        val options: RequestOptions = RequestOptions
                            .placeholderOf(R.drawable.img_library_document_preview)
                            .transform(MultiTransformation(CenterCrop(), RoundedCorners(previewCornerRadius)))
                        binding?.run {
                            name.text = libraryDocument.name
                            // Items that are not a DocumentLibrary get only their name. The
                            // description, protect action and preview keep whatever they showed
                            // before.
                            if (libraryDocument is DocumentLibrary) {
                                // The page count both selects the plural form and fills it in. The
                                // date is formatted with the locale's medium date format when a
                                // context is available.
                                val pages = resources.getQuantityString(R.plurals.scan_pages_plular, libraryDocument.pages.size, libraryDocument.pages.size)
                                descriptionView.text = getString(
                                    R.string.date_with_scan_pages,
                                    context?.let { android.text.format.DateFormat.getMediumDateFormat(it).format(libraryDocument.lastModified) },
                                    pages
                                )
                                val isLocked = libraryDocument.isSecured
                                // A secured document offers the unprotect action with an unlock
                                // icon, and an unsecured one offers protect with a lock icon.
                                if (isLocked) {
                                    protectDoc.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_unlock, 0, 0, 0)
                                    protectDoc.setText(R.string.action_unprotect_doc)
                                } else {
                                    protectDoc.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_lock, 0, 0, 0)
                                    protectDoc.setText(R.string.action_protect_doc)
                                }
                                // A locked document shows a fixed locked-scan drawable instead of
                                // its contents. Otherwise the document object itself is passed as
                                // the Glide model.
                                val previewView = image
                                Glide.with(previewView)
                                    .asBitmap()
                                    .load(if (isLocked) R.drawable.locked_scan else libraryDocument)
                                    .apply(options)
                                    .into(previewView)
                            }
                        }
                    }
                }
            }
            // Type 9 fills the folder options dialog from a LibraryItem. Only a FolderLibrary also
            // gets a description, the plural count of its documents.
            9 -> {
                if (value != null) {
                    val libraryFolder = value as LibraryItem
                    (target as FolderMoreDialogFragment).run {
                        binding?.run {
                            name.text = libraryFolder.name
                            if (libraryFolder is FolderLibrary) {
                                descriptionView.text = resources.getQuantityString(R.plurals.folderFilesCount, libraryFolder.docs.size, libraryFolder.docs.size)
                            }
                        }
                    }
                }
            }
            // Type 10 expects a String and sets it as the collapsing toolbar's title.
            10 -> {
                if (value != null) {
                    val newTitle = value as String
                    (target as CollapsingToolbarLayout?)?.title = newTitle
                }
            }
            11 -> {
                /*GAP if (value != null) {
                    // Any non-null value triggers the dismissal; its content is not read.
                    val f = target as OCRLoaderDialogFragment
                    f.dismissWhenReady()
                } GAP*/
            }
            12 -> {
                /*GAP if (value == null) return
                val isSuccess = value as Boolean
                (target as CheckPasswordFragment).run {
                    if (isSuccess) {
                        // The removal event is sent only for UNBLOCK. Any source other than
                        // "Library" is reported as DocView.
                        if (viewModel.action.value == PasswordAction.UNBLOCK) {
                            AnalyticsManager.tracker.track(
                                OcrAnalyticsEvent(
                                    "Document Password Is Removed",
                                    singletonMap(
                                        "Source",
                                        (if (navArgs.source == "Library")
                                            DocumentPasswordIsRemovedEvent.Source.Library
                                        else DocumentPasswordIsRemovedEvent.Source.DocView).value
                                    )
                                )
                            )
                        }
                        // The dialog is dismissed before processing starts; the state-loss variant
                        // also works after state has been saved.
                        dismissAllowingStateLoss()
                        viewModel.startProcessing()
                    } else {
                        // Actions without a matching state send no wrong-password event.
                        val state = when (viewModel.action.value) {
                            PasswordAction.OPEN -> WrongPasswordProvidedEvent.State.OpenDocumentView
                            PasswordAction.DELETE -> WrongPasswordProvidedEvent.State.DeleteDocument
                            PasswordAction.SHARE -> WrongPasswordProvidedEvent.State.ShareDocument
                            PasswordAction.UNBLOCK -> WrongPasswordProvidedEvent.State.RemovePassword
                            else -> null
                        }
                        state?.let {
                            AnalyticsManager.tracker.track(WrongPasswordProvidedEvent(it))
                        }
                        setLoading(true)
                    }
                } GAP*/
            }
            // Type 13 reacts to any non-null value without reading it. It reveals and enables the
            // rating bar and hides the progress bar.
            13 -> {
                if (value != null) {
                    (target as RateReviewActivity).run {
                        binding?.ratingBar?.run {
                            // Showing and enabling the rating view is paired with hiding the
                            // progress bar; INVISIBLE keeps its space.
                            visibility = View.VISIBLE
                            isEnabled = true
                        }
                        binding?.progressBar?.visibility = View.INVISIBLE
                    }
                }
            }
            else -> {
                // Every type not matched above lands here, and the target is taken to be the
                // settings fragment.
                if (value != null) {
                    val isEnabled = value as Boolean
                    // When the value is true, auto text recognition is switched off through the
                    // fragment. When it is false, the toggle is checked again.
                    if (isEnabled) {
                        (target as SettingsFragment).setAutoRecognizeTextEnabled(false)
                    } else {
                        val fragment = target as SettingsFragment
                        // requireNotNull throws IllegalArgumentException if the fragment has no
                        // preference under the auto-recognize key. The found preference must also
                        // be a TwoStatePreference, or the next cast fails.
                        val preference = requireNotNull(fragment.findPreference<Preference>(fragment.getString(R.string.pref_key_auto_recognize_text_enable)))
                        (preference as TwoStatePreference).isChecked = true
                    }
                }
            }
        }
    }

}
