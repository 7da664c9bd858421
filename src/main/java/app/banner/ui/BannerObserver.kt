/*
 * Implements one LiveData Observer whose work is chosen by the kind code given at construction.
 * Kind 0 renders a BannerFragment from emitted BannerData: it binds click listeners, lays out the
 * compact or full layout, resolves colours, texts and visibilities, loads the logo and finishes
 * with showHideButtons. Kind 1 rebuilds a LibraryFragment's adapter contents from an emitted list
 * of LibraryItem, diffing the old and new lists and re-adding the header, separator and date-group
 * markers. Kind 2 reacts to a selected-item count on an AbstractToolbarController, and any other
 * kind adds a lifecycle observer to an emitted LifecycleOwner. Each branch casts target and value
 * to its own types, so a mismatched target, kind or value fails with a ClassCastException on its
 * first cast.
 */
package app.banner.ui

import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Parcelable
import android.text.format.DateUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import app.model.BannerData
import app.banner.helper.LogoLoadListener
import app.banner.helper.TextAccessibilityDelegate
import app.banner.property.BannerTextProperty
import app.banner.property.ButtonProperty
import app.banner.property.LinkProperty
import app.common.Util
import app.common.listener.PropertyClickListener
import app.prefs.split.DualPreferences
import app.common.util.PrefsUtil
import app.callbacks.ViewStyler
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.lib.FolderLibrary
import com.brivirel.scanner.documents.entities.lib.LibraryItem
import com.brivirel.scanner.documents.libSort.LibrarySortOrder
import com.brivirel.scanner.library.FolderSeparator
import com.brivirel.scanner.library.Library
import com.brivirel.scanner.library.LibraryFragment
import com.brivirel.scanner.library.LibraryHeader
import com.brivirel.scanner.library.LibraryStateHolder
import com.brivirel.scanner.library.ModeState
import com.brivirel.scanner.library.renderers.LibraryDiffCallback
import com.brivirel.scanner.library.toolbar.AbstractToolbarController
import com.google.firebase.crashlytics.internal.persistence.c_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.Helper.`FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1`
import com.lansano.otpublishers.headless.UI.Helper.a_2
import java.util.Calendar
import java.util.regex.Pattern

/**
 * Holds a target object and a kind code; onChanged casts target by kind on every emission, so one
 * instance only ever drives one kind of target.
 */
class BannerObserver(@JvmField val target: Any, @JvmField val kind: Int) : Observer<Any?> {

    /**
     * Each branch returns as soon as its work is done, and the branches share no state besides the
     * target they cast.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // In this branch uiProperty comes from the delivered value, but most colours below
                // are reread from the current value of the fragment's bannerLiveData.
                val fragment = target as BannerFragment
                val bannerData = value as BannerData
                val uiProperty = bannerData.uiProperty
                val clickBinding = fragment.requireBinding()
                // Listeners are rebound on every emission and replace earlier ones; each
                // BannerClickListener carries the fragment and a code from 0 to 8 that tells the
                // controls apart, while the vendor list link gets a PropertyClickListener tied to
                // this emission's uiProperty.
                clickBinding.acceptAllButton.setOnClickListener(BannerClickListener(fragment, 0))
                clickBinding.rejectAllButton.setOnClickListener(BannerClickListener(fragment, 1))
                clickBinding.showPreferencesButton.setOnClickListener(BannerClickListener(fragment, 2))
                clickBinding.policyLink.setOnClickListener(BannerClickListener(fragment, 3))
                clickBinding.moreInfoLink.setOnClickListener(BannerClickListener(fragment, 4))
                clickBinding.vendorListLink.setOnClickListener(PropertyClickListener(fragment, uiProperty, 7))
                clickBinding.compactCloseImage.setOnClickListener(BannerClickListener(fragment, 5))
                clickBinding.closeImage.setOnClickListener(BannerClickListener(fragment, 6))
                clickBinding.closeTextView.setOnClickListener(BannerClickListener(fragment, 7))
                clickBinding.closeButton.setOnClickListener(BannerClickListener(fragment, 8))

                val layoutBinding = fragment.requireBinding()
                // Compact layout: the buttons sit between the title container and the spacer
                if ("one_third" == uiProperty.layoutHeight as String?) {
                    // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
                    val params = RelativeLayout.LayoutParams(-1, -2)
                    // Rule 3 is RelativeLayout.BELOW, anchoring the button layout under the title
                    // container.
                    params.addRule(3, layoutBinding.titleContainer.id)
                    val spacerView = layoutBinding.spacerView
                    // Rule 2 is RelativeLayout.ABOVE, keeping the button layout above the spacer
                    // view.
                    params.addRule(2, spacerView.id)
                    layoutBinding.buttonLayout.layoutParams = params
                    val resources: Resources
                    val bottomPaddingRes: Int
                    // Orientation 2 is ORIENTATION_LANDSCAPE; landscape takes the button-layout
                    // padding as the spacer's bottom padding, and every other orientation takes
                    // the very small margin.
                    if (fragment.resources.configuration.orientation == 2) {
                        resources = fragment.resources
                        bottomPaddingRes = com.lansano.otpublishers.headless.b.ot_button_layout_padding
                    } else {
                        resources = fragment.resources
                        bottomPaddingRes = com.lansano.otpublishers.headless.b.ot_margin_very_small
                    }
                    val bottomPadding = resources.getDimensionPixelSize(bottomPaddingRes)
                    val sidePadding = fragment.resources
                        .getDimensionPixelSize(com.lansano.otpublishers.headless.b.ot_margin_text)
                    // The side padding is applied left and right, the top padding is zero, and
                    // only the bottom padding depends on orientation.
                    spacerView.setPadding(sidePadding, 0, sidePadding, bottomPadding)
                }
                val titleContainer = fragment.requireBinding().titleContainer
                // Visibility 0 is VISIBLE and 8 is GONE; the container is shown only for the
                // compact layout, and a null live value hides it.
                val containerData = fragment.viewModel().bannerLiveData.value as BannerData?
                titleContainer.setVisibility(
                    if ("one_third" == containerData?.uiProperty?.layoutHeight as String?) 0 else 8
                )
                // In the compact layout the small close image and the titleView take the place of
                // the full layout's close image and bannerTitle.
                if ("one_third" == uiProperty.layoutHeight as String?) {
                    val compactCloseImage = fragment.requireBinding().compactCloseImage
                    val closeProperty = uiProperty.closeButtonProperty as c_2
                    val closeLiveData = fragment.viewModel().bannerLiveData
                    // Each colour uses the element's own value and falls back to the banner-wide
                    // textColor; an empty string counts as unset. Color.parseColor throws
                    // IllegalArgumentException for a string it cannot parse, so with neither set the
                    // image keeps its own colour.
                    val closeColor = ((((closeLiveData.value as BannerData?)?.uiProperty?.closeButtonProperty
                            as c_2?)?.case_ as String?)
                        .takeUnless { it.isNullOrEmpty() }
                        ?: (closeLiveData.value as BannerData?)?.textColor)
                    // Util.isNullOrEmpty keeps parseColor from being handed a null or empty
                    // string; for example, a case_ of "" with a banner textColor of "#FFFFFF"
                    // gives "#FFFFFF".
                    if (!Util.isNullOrEmpty(closeColor)) {
                        compactCloseImage.setColorFilter(Color.parseColor(closeColor))
                    }
                    compactCloseImage.setVisibility(0)
                    // closeProperty.for_ is used as the image's content description, as it is for
                    // the full close image further down.
                    compactCloseImage.contentDescription = closeProperty.for_ as String?
                    val titleView = fragment.requireBinding().titleView
                    val titleProperty = uiProperty.summaryTitleProperty as BannerTextProperty
                    // Only a visibility value of exactly 0 shows the title; any other value hides
                    // it as GONE.
                    titleView.setVisibility(if (titleProperty.visibility == 0) 0 else 8)
                    val titleLiveData = fragment.viewModel().bannerLiveData
                    // The colour falls back the same way as the close colour: the title property's
                    // own textColor, then the banner-wide textColor when that is null or empty.
                    val titleColor = ((((titleLiveData.value as BannerData?)?.uiProperty?.summaryTitleProperty
                            as BannerTextProperty?)?.textColor as String?)
                        .takeUnless { it.isNullOrEmpty() }
                        ?: (titleLiveData.value as BannerData?)?.textColor)
                    // This helper is called with each text view, its property, the resolved
                    // colour, a boolean and the fragment's otConfiguration; in this branch the
                    // boolean is true for the three title views and false for the description
                    // views.
                    com.bumptech.glide.d.for_(titleView, titleProperty, titleColor, true, fragment.otConfiguration)
                    com.bumptech.glide.d.else_(titleView, titleProperty.text as String?)
                }
                val mainBinding = fragment.requireBinding()
                val separatorView = mainBinding.separatorView
                // Unlike the title container, the separator is shown whenever the layout is not
                // compact, and that includes a null live value, because "one_third" != null is
                // true.
                val separatorData = fragment.viewModel().bannerLiveData.value as BannerData?
                separatorView.setVisibility(
                    if ("one_third" != separatorData?.uiProperty?.layoutHeight as String?) 0 else 8
                )
                val backgroundLiveData = fragment.viewModel().bannerLiveData
                // The uiProperty background wins over the banner-level background; when both are
                // null or empty the container keeps its layout background.
                val backgroundColor = (((backgroundLiveData.value as BannerData?)?.uiProperty?.backgroundColor
                        as String?)
                    .takeUnless { it.isNullOrEmpty() }
                    ?: (backgroundLiveData.value as BannerData?)?.backgroundColor)
                if (backgroundColor != null && backgroundColor.length != 0) {
                    mainBinding.bannerContainer.setBackgroundColor(Color.parseColor(backgroundColor))
                }
                val tintLiveData = fragment.viewModel().bannerLiveData
                // The tint has the same source as the compact close image's colour, but here it is
                // applied to the drawable of the full layout's close image.
                val tintColor = ((((tintLiveData.value as BannerData?)?.uiProperty?.closeButtonProperty
                        as c_2?)?.case_ as String?)
                    .takeUnless { it.isNullOrEmpty() }
                    ?: (tintLiveData.value as BannerData?)?.textColor)
                if (!Util.isNullOrEmpty(tintColor)) {
                    mainBinding.closeImage.drawable.setTint(Color.parseColor(tintColor))
                }
                val descriptionProperty = uiProperty.summaryDescriptionProperty as BannerTextProperty
                val descriptionText = descriptionProperty.text as String?
                val showDescription = descriptionProperty.isShowText() &&
                    descriptionText != null && descriptionText.length != 0
                val descriptionView = mainBinding.descriptionView
                if (showDescription) {
                    com.bumptech.glide.d.else_(descriptionView, descriptionProperty.text as String?)
                } else {
                    descriptionView.setVisibility(8)
                }
                val vendorListVisibility =
                    if (java.lang.Boolean.parseBoolean((uiProperty.vendorListLinkProperty as LinkProperty).show as String?)) 0 else 8
                val vendorListLink = mainBinding.vendorListLink
                vendorListLink.setVisibility(vendorListVisibility)
                // The link text is set even when the link is hidden.
                vendorListLink.text = ((uiProperty.vendorListLinkProperty as LinkProperty).textProperty
                        as BannerTextProperty).text as String?

                val titleBinding = fragment.requireBinding()
                val bannerTitle = titleBinding.bannerTitle
                val summaryTitleProperty = uiProperty.summaryTitleProperty as BannerTextProperty
                val bannerTitleLiveData = fragment.viewModel().bannerLiveData
                val bannerTitleColor = ((((bannerTitleLiveData.value as BannerData?)?.uiProperty?.summaryTitleProperty
                        as BannerTextProperty?)?.textColor as String?)
                    .takeUnless { it.isNullOrEmpty() }
                    ?: (bannerTitleLiveData.value as BannerData?)?.textColor)
                // bannerTitle is styled in every layout, but in the compact layout it is then
                // hidden because titleView already shows the summary title.
                com.bumptech.glide.d.for_(bannerTitle, summaryTitleProperty, bannerTitleColor, true, fragment.otConfiguration)
                if ("one_third" == uiProperty.layoutHeight as String?) {
                    bannerTitle.setVisibility(8)
                } else {
                    val titleTextProperty = uiProperty.summaryTitleProperty as BannerTextProperty
                    val titleText = titleTextProperty.text as String?
                    bannerTitle.setVisibility(titleTextProperty.visibility)
                    com.bumptech.glide.d.else_(bannerTitle, titleText)
                }
                val dpdTitleProperty = uiProperty.dpdTitleProperty as BannerTextProperty
                val dpdTitleLiveData = fragment.viewModel().bannerLiveData
                val dpdTitleColor = ((((dpdTitleLiveData.value as BannerData?)?.uiProperty?.dpdTitleProperty
                        as BannerTextProperty?)?.textColor as String?)
                    .takeUnless { it.isNullOrEmpty() }
                    ?: (dpdTitleLiveData.value as BannerData?)?.textColor)
                val dpdTitleView = titleBinding.dpdTitle
                com.bumptech.glide.d.for_(dpdTitleView, dpdTitleProperty, dpdTitleColor, true, fragment.otConfiguration)
                val iabType = bannerData.iabType
                val iabEnabled = bannerData.iabEnabled
                // IAB content counts as present only when it is enabled and iabType is non-empty;
                // the DPD title additionally needs non-empty text of its own.
                val showIab = iabEnabled && iabType != null && iabType.length != 0
                val dpdTitleText = bannerData.bannerDpdTitle
                // bannerDpdTitle is read without a null check, so it is treated as non-null; its
                // text is set even when the view is hidden.
                dpdTitleView.setVisibility(if (showIab && dpdTitleText.length > 0) 0 else 8)
                com.bumptech.glide.d.else_(dpdTitleView, dpdTitleText)

                val descBinding = fragment.requireBinding()
                val summaryDescriptionProperty = uiProperty.summaryDescriptionProperty as BannerTextProperty
                val summaryDescriptionView = descBinding.descriptionView
                val descriptionLiveData = fragment.viewModel().bannerLiveData
                val descriptionColor = ((((descriptionLiveData.value as BannerData?)?.uiProperty?.summaryDescriptionProperty
                        as BannerTextProperty?)?.textColor as String?)
                    .takeUnless { it.isNullOrEmpty() }
                    ?: (descriptionLiveData.value as BannerData?)?.textColor)
                // The summary description is styled here even when it was hidden above, so its
                // style is current if it is shown later.
                com.bumptech.glide.d.for_(
                    summaryDescriptionView, summaryDescriptionProperty, descriptionColor, false,
                    fragment.otConfiguration
                )
                val dpdDescriptionProperty = uiProperty.dpdDescriptionProperty as BannerTextProperty
                val dpdColorLiveData = fragment.viewModel().bannerLiveData
                val dpdDescriptionColor = ((((dpdColorLiveData.value as BannerData?)?.uiProperty?.dpdDescriptionProperty
                        as BannerTextProperty?)?.textColor as String?)
                    .takeUnless { it.isNullOrEmpty() }
                    ?: (dpdColorLiveData.value as BannerData?)?.textColor)
                val dpdDescriptionView = descBinding.dpdDescription
                com.bumptech.glide.d.for_(
                    dpdDescriptionView, dpdDescriptionProperty, dpdDescriptionColor, false,
                    fragment.otConfiguration
                )
                // The DPD description follows the same IAB condition as the DPD title but does not
                // depend on any text being present.
                dpdDescriptionView.setVisibility(if (iabEnabled && iabType != null && iabType.length != 0) 0 else 8)
                val dpdLiveData = fragment.viewModel().bannerLiveData
                val currentDescription = (dpdLiveData.value as BannerData?)?.dpdDescription
                // HTML descriptions are unescaped; bracketed ones are formatted as well
                val dpdText: String? = if (currentDescription != null) {
                    val rawDescription = (dpdLiveData.value as BannerData?)?.dpdDescription
                    // Flag 32 is Pattern.DOTALL, so '.' also matches newlines and any text holding
                    // a tag such as "<b>" matches, wherever its lines break.
                    if (Pattern.compile(".*\\<[^>]+>.*", 32).matcher(rawDescription ?: "").matches()) {
                        val unescaped = (dpdLiveData.value as BannerData?)?.dpdDescription!!
                            .replace("\\/", "/", false)
                        // Either bracket alone is enough: "[text <b>x</b>" and "text <b>x</b>]"
                        // both go to formatDescription, while "text <b>x</b>" is used as it is.
                        if (unescaped.startsWith("[", false) || unescaped.endsWith("]")) {
                            if (dpdLiveData.value == null) null else BannerData.formatDescription(unescaped)
                        } else {
                            unescaped
                        }
                    } else if (dpdLiveData.value == null) {
                        null
                    } else {
                        // Text without any tag is always passed through formatDescription, as long
                        // as a live value is present.
                        BannerData.formatDescription(currentDescription)
                    }
                } else {
                    ""
                }
                dpdDescriptionView.text = dpdText

                val linkBinding = fragment.requireBinding()
                val policyLink = linkBinding.policyLink
                val policyLinkProperty = uiProperty.policyLinkProperty as LinkProperty
                val policyTextProperty = policyLinkProperty.textProperty as BannerTextProperty
                val globalUiProperty = bannerData.globalUiProperty
                // The same styling helper is used for the policy link and the vendor list link,
                // each time with its own LinkProperty plus the global UI property, the banner data
                // and the configuration.
                com.bumptech.glide.d.new_(policyLink, policyLinkProperty, globalUiProperty, bannerData, fragment.otConfiguration)
                policyLink.text = policyTextProperty.text as String?
                policyLink.setVisibility(if (policyTextProperty.visibility == 0) 0 else 8)
                val vendorLinkProperty = uiProperty.vendorListLinkProperty as LinkProperty
                val vendorListLinkView = linkBinding.vendorListLink
                com.bumptech.glide.d.new_(vendorListLinkView, vendorLinkProperty, globalUiProperty, bannerData, fragment.otConfiguration)
                val vendorLinkDescription = vendorLinkProperty.accessibilityText()
                // The vendor link's accessibility text is handed to a TextAccessibilityDelegate,
                // which is installed as the view's accessibility delegate.
                ViewCompat.setAccessibilityDelegate(vendorListLinkView, TextAccessibilityDelegate(vendorLinkDescription, 0))

                val closeProperty = uiProperty.closeButtonProperty as c_2
                // Four outcomes follow: try_ not "true" hides the close image; new_ not "true", or
                // a button text that is empty, shows the image; otherwise the text is shown on the
                // close button or on the close text view, depending on showAsButton.
                val showClose = java.lang.Boolean.parseBoolean(closeProperty.try_ as String?)
                val closeImage: View = linkBinding.closeImage
                if (!showClose) {
                    closeImage.setVisibility(8)
                } else if (java.lang.Boolean.parseBoolean(closeProperty.new_ as String?)) {
                    val closeText = (closeProperty.else_ as ButtonProperty).text()
                    if (closeText != null && closeText.length != 0) {
                        val closeButton = fragment.requireBinding().closeButton
                        val closeButtonProperty = closeProperty.else_ as ButtonProperty
                        // Both showAsButton checks parse the same string, so exactly one of the
                        // button and the text view is filled; on that path the close image's
                        // visibility is left unchanged.
                        if (java.lang.Boolean.parseBoolean(closeButtonProperty.showAsButton)) {
                            closeButton.text = (closeProperty.else_ as ButtonProperty).text()
                            closeButton.setVisibility(0)
                            val buttonLiveData = fragment.viewModel().bannerLiveData
                            // The button background is the close ButtonProperty's own
                            // backgroundColor, or the banner's buttonColor when that is null or
                            // empty.
                            val buttonColor = ((((buttonLiveData.value as BannerData?)?.uiProperty?.closeButtonProperty
                                    as c_2?)?.else_ as ButtonProperty?)?.backgroundColor)
                                .takeUnless { it.isNullOrEmpty() }
                                ?: (buttonLiveData.value as BannerData?)?.buttonColor
                            val textLiveData = fragment.viewModel().bannerLiveData
                            // The text colour is tried at three levels: the button property's
                            // textColor(), then closeProperty.if_, then the banner's
                            // buttonTextColor; for example "", "#000000" and "#FFFFFF" resolve to
                            // "#000000".
                            val buttonTextColor = ((((textLiveData.value as BannerData?)?.uiProperty?.closeButtonProperty
                                    as c_2?)?.else_ as ButtonProperty?)?.textColor())
                                .takeUnless { it.isNullOrEmpty() }
                                ?: ((((textLiveData.value as BannerData?)?.uiProperty?.closeButtonProperty
                                        as c_2?)?.if_ as String?)
                                    .takeUnless { it.isNullOrEmpty() }
                                    ?: (textLiveData.value as BannerData?)?.buttonTextColor)
                            // The two resolved colours and the button property's corner radius go
                            // to ViewStyler.styleButton, together with the property itself and the
                            // configuration.
                            ViewStyler.styleButton(
                                closeButton, closeButtonProperty, buttonColor, buttonTextColor,
                                closeButtonProperty.cornerRadius, fragment.otConfiguration
                            )
                        }
                        val closeTextView = fragment.requireBinding().closeTextView
                        if (!java.lang.Boolean.parseBoolean((closeProperty.else_ as ButtonProperty).showAsButton)) {
                            closeTextView.text = (closeProperty.else_ as ButtonProperty).text()
                            val linkLiveData = fragment.viewModel().bannerLiveData
                            // For the text view the global textColor comes first and the close
                            // property's own if_ value only second, the reverse of the priority
                            // the button uses.
                            val linkColor = ((linkLiveData.value as BannerData?)?.globalUiProperty?.textColor as String?)
                                .takeUnless { it.isNullOrEmpty() }
                                ?: ((((linkLiveData.value as BannerData?)?.uiProperty?.closeButtonProperty
                                        as c_2?)?.if_ as String?)
                                    .takeUnless { it.isNullOrEmpty() }
                                    ?: (linkLiveData.value as BannerData?)?.textColor)
                            if (linkColor != null && linkColor.length != 0) {
                                closeTextView.setTextColor(Color.parseColor(linkColor))
                            }
                            closeTextView.setVisibility(0)
                            com.bumptech.glide.d.try_(closeTextView, globalUiProperty)
                        }
                    } else {
                        closeImage.setVisibility(0)
                        // With new_ not "true", or with an empty button text, the image is shown
                        // together with the same content description as in the compact layout.
                        closeImage.contentDescription = closeProperty.for_ as String?
                    }
                } else {
                    closeImage.setVisibility(0)
                    closeImage.contentDescription = closeProperty.for_ as String?
                }

                val additionalBinding = fragment.requireBinding()
                val additionalProperty = uiProperty.additionalDescriptionProperty as BannerTextProperty
                val afterTitle = additionalBinding.additionalDescAfterTitle
                // Each of the three placement views is styled in advance with
                // additionalDescriptionColor(), read fresh from the view model on every call, so
                // whichever one is shown below already has its colour.
                com.bumptech.glide.d.for_(
                    afterTitle, additionalProperty, fragment.viewModel().additionalDescriptionColor(), false,
                    fragment.otConfiguration
                )
                val afterDescriptionColor = fragment.viewModel().additionalDescriptionColor()
                val afterDescriptionConfiguration = fragment.otConfiguration
                val afterDescription = additionalBinding.additionalDescAfterDescription
                com.bumptech.glide.d.for_(afterDescription, additionalProperty, afterDescriptionColor, false, afterDescriptionConfiguration)
                val afterDpdColor = fragment.viewModel().additionalDescriptionColor()
                val afterDpdConfiguration = fragment.otConfiguration
                val afterDpd = additionalBinding.additionalDescAfterDpd
                com.bumptech.glide.d.for_(afterDpd, additionalProperty, afterDpdColor, false, afterDpdConfiguration)
                val additionalTextProperty = uiProperty.additionalDescriptionProperty as BannerTextProperty
                // additionalText and shownText read the same property, so the text that is shown
                // is the one whose emptiness was checked.
                val additionalText = additionalTextProperty.text as String?
                if (additionalTextProperty.isShowText()) {
                    val shownText = additionalTextProperty.text as String?
                    if (shownText != null && shownText.length != 0) {
                        // Shows the additional description at the configured placement
                        val placementView: TextView? = when (bannerData.additionalDescPlacement) {
                            "AfterDPD" -> afterDpd
                            "AfterDescription" -> afterDescription
                            "AfterTitle" -> afterTitle
                            else -> null
                        }
                        // An unknown or null placement leaves all three views as they were; this
                        // code only ever makes a placement view visible and never hides one.
                        if (placementView != null) {
                            placementView.setVisibility(0)
                            com.bumptech.glide.d.else_(placementView, additionalText)
                        }
                    }
                }

                val logoImage = fragment.requireBinding().logoImage
                val logoData = fragment.viewModel().bannerLiveData.value as BannerData?
                logoImage.setVisibility(if ("one_third" != logoData?.uiProperty?.layoutHeight as String?) 0 else 8)
                if ("one_third" != uiProperty.layoutHeight as String?) {
                    val logoProperty = uiProperty.logoProperty as com.brivirel.android.sessiontracker.stats.b
                    // When logoProperty.break_() is false, the logo is collapsed to wrap-content
                    // height and hidden.
                    if (logoProperty.break_()) {
                        val context = logoImage.context
                        // Both lookups use the same file name with mode 0 (MODE_PRIVATE), and
                        // Android returns the same cached SharedPreferences instance for the same
                        // name.
                        val sharedPreferences = context.getSharedPreferences(
                            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0
                        )
                        val multiProfilePreferences = context.getSharedPreferences(
                            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0
                        )
                        val profilePreferences: SharedPreferences?
                        val useProfile: Boolean
                        // With OT_ENABLE_MULTI_PROFILE set, reads go through DualPreferences for
                        // the active profile id, which is "" when none is stored; otherwise they
                        // go straight to the default file.
                        if (PrefsUtil.readBoolean(false, multiProfilePreferences, "OT_ENABLE_MULTI_PROFILE")) {
                            val profileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                            profilePreferences = DualPreferences(context, sharedPreferences, profileId)
                            useProfile = true
                        } else {
                            profilePreferences = null
                            useProfile = false
                        }
                        val preferences = if (useProfile) profilePreferences!! else sharedPreferences
                        // With OTT_LOAD_OFFLINE_DATA set, no remote load is tried: only a
                        // bannerLogo from the configuration is used, and without one the image is
                        // left unchanged.
                        if (preferences.getBoolean("OTT_LOAD_OFFLINE_DATA", false)) {
                            val configuration = fragment.otConfiguration
                            if (configuration != null && configuration.bannerLogo != null) {
                                logoImage.setImageDrawable(configuration.bannerLogo)
                            }
                        } else {
                            val offlineContext = logoImage.context
                            val offlinePreferences = offlineContext.getSharedPreferences(
                                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0
                            )
                            val offlineProfilePreferences: SharedPreferences?
                            val useOfflineProfile: Boolean
                            // The profile choice is made again, in the same way, to read the
                            // offline-data flag from the matching preferences.
                            if (PrefsUtil.readBoolean(
                                    false,
                                    offlineContext.getSharedPreferences(
                                        "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0
                                    ),
                                    "OT_ENABLE_MULTI_PROFILE"
                                )
                            ) {
                                val profileId = offlinePreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                offlineProfilePreferences = DualPreferences(offlineContext, offlinePreferences, profileId)
                                useOfflineProfile = true
                            } else {
                                useOfflineProfile = false
                                offlineProfilePreferences = null
                            }
                            val offlineFlagPreferences =
                                if (useOfflineProfile) offlineProfilePreferences!! else offlinePreferences
                            // Without a network the offline logo set in the configuration is used
                            if (offlineFlagPreferences.getBoolean("OTT_OFFLINE_DATA_SET_FLAG", false)) {
                                // "connectivity" is Context.CONNECTIVITY_SERVICE; a null
                                // activeNetworkInfo counts as not connected.
                                val activeNetworkInfo = (logoImage.context
                                    .getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                                val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
                                OTLogger.do_(4, "NWUtils", "isConnected = $isConnected")
                                if (!isConnected) {
                                    val offlineConfiguration = fragment.otConfiguration
                                    if (offlineConfiguration != null && offlineConfiguration.bannerLogo != null) {
                                        OTLogger.do_(3, "OTSDKBanner", "Loading offline set logo for Banner.")
                                        logoImage.setImageDrawable(offlineConfiguration.bannerLogo)
                                    }
                                    // This path returns early, so showHideButtons runs exactly
                                    // once and the remote logo load below is skipped.
                                    fragment.showHideButtons(bannerData, uiProperty, globalUiProperty)
                                    return
                                }
                            }
                            // The URL from logoProperty.do_() goes both into a LogoLoadListener
                            // and into the request chain started on logoImage, with
                            // DrawableResources.ic_ot passed as the placeholder argument.
                            val logoUrl = logoProperty.do_()
                            val placeholder = com.lansano.otpublishers.headless.DrawableResources.ic_ot
                            val listener = LogoLoadListener(logoUrl)
                            com.bumptech.glide.b.try_(logoImage)
                                .super_(logoUrl).this_()
                                .goto_(placeholder)
                                .implements_(listener).default_()
                                .protected_(logoImage)
                        }
                    } else {
                        // -2 is WRAP_CONTENT, so the hidden logo takes up no fixed height.
                        logoImage.layoutParams.height = -2
                        logoImage.setVisibility(8)
                    }
                }
                // Every banner path that does not return early ends here, after all texts, colours
                // and the logo have been set.
                fragment.showHideButtons(bannerData, uiProperty, globalUiProperty)
                return
            }

            1 -> {
                // The emitted list may be null; that case is handled like an empty folder, except
                // that the logged count below is -1.
                val fragment = target as LibraryFragment
                @Suppress("UNCHECKED_CAST")
                val items = value as List<LibraryItem>?
                if (timber.log.c_2.try_() > 0) {
                    val path: Path = fragment.viewModel().currentFolder.path
                    // -1 marks a null list in the log, so it can be told apart from an empty
                    // folder, whose count is 0.
                    val count = if (items != null) items.size else -1
                    timber.log.c_2.if_("Folder('" + path + ") content changed. Files count = " + count)
                }
                // The adapter is attached only when the RecyclerView has none yet; with no binding
                // every step through the RecyclerView is skipped.
                val adapter = fragment.binding?.recyclerView?.adapter
                val libraryAdapter = fragment.libraryAdapter
                if (adapter == null) {
                    fragment.binding?.recyclerView?.adapter = libraryAdapter
                }
                // insertCount ends as 1 when the header is inserted and as 0 otherwise.
                fragment.insertCount = 0
                // The header appears only in DEFAULT or EDIT mode, with folder grouping off and a
                // non-empty list; in every other case position 0 is passed to removeItem.
                if (fragment.mode() != Library.Mode.DEFAULT && fragment.mode() != Library.Mode.EDIT
                    || fragment.viewModel().groupFolders || items == null || items.isEmpty()
                ) {
                    libraryAdapter.removeItem(0)
                } else {
                    libraryAdapter.insertItem(0, LibraryHeader)
                    fragment.insertCount++
                }
                val dateHeaderPositions = fragment.dateHeaderPositions
                // The loop runs over a copy of the positions, and the collection is cleared only
                // after the loop.
                for (position in dateHeaderPositions.toList()) {
                    libraryAdapter.removeItem(position.toInt())
                }
                dateHeaderPositions.clear()
                // The layout manager's state is saved before the list changes and restored at the
                // end of the branch, so the scroll position survives the dispatched updates.
                val savedState: Parcelable? =
                    fragment.binding?.recyclerView?.layoutManager?.onSaveInstanceState()
                val displayedItems = libraryAdapter.items
                // A snapshot of the displayed list is taken first, because displayedItems is
                // cleared and refilled in place and DiffUtil needs the old contents to compare
                // against.
                val previousItems = ArrayList(displayedItems)
                val sourceItems = libraryAdapter.sourceItems
                sourceItems.clear()
                if (items != null) {
                    sourceItems.addAll(items)
                }
                displayedItems.clear()
                displayedItems.addAll(sourceItems)
                // Re-inserts the adapter's extra items at their positions
                for (entry in libraryAdapter.insertedItems.entries) {
                    val position = (entry.key as Number).toInt()
                    val item = entry.value
                    // A position can be at most the current size: with 3 items, position 3 appends
                    // and position 4 is skipped instead of throwing IndexOutOfBoundsException;
                    // entries are applied in map order, so each insertion shifts the positions
                    // that follow it.
                    if (position <= displayedItems.size) {
                        displayedItems.add(position, item)
                    }
                }
                // DiffUtil compares the snapshot with the rebuilt list using LibraryDiffCallback
                // and sends only the resulting inserts, removals, moves and changes to the
                // adapter.
                DiffUtil.calculateDiff(LibraryDiffCallback(previousItems, displayedItems))
                    .dispatchUpdatesTo(AdapterListUpdateCallback(libraryAdapter))
                if (items != null) {
                    val hasItems = !items.isEmpty()
                    val separatorPositions = fragment.separatorPositions
                    // Earlier separator positions are passed to removeItem only when the new list
                    // has items; this branch does not empty separatorPositions.
                    if (hasItems && !separatorPositions.isEmpty()) {
                        val iterator = separatorPositions.iterator()
                        while (iterator.hasNext()) {
                            libraryAdapter.removeItem((iterator.next() as Number).toInt())
                        }
                    }
                    // Date groups are built only for the last-modified sort order, and the indices
                    // used are positions in the emitted list, not adapter positions.
                    if (fragment.viewModel().sortOrder() == LibrarySortOrder.LastModifiedDate) {
                        dateHeaderPositions.clear()
                        fragment.lastDateTarget = null
                        items.forEachIndexed { index, item ->
                            if (item is DocumentLibrary) {
                                if (DateUtils.isToday(item.lastModified.time)) {
                                    fragment.addDateTarget(index, Library.DateTarget.TODAY)
                                } else {
                                    val modified = item.lastModified
                                    // 86400000 ms is one day, so a file changed at any time
                                    // yesterday lands in today once a day is added.
                                    if (DateUtils.isToday(modified.time + 86400000L)) {
                                        fragment.addDateTarget(index, Library.DateTarget.YESTERDAY)
                                    } else {
                                        val time = modified.time
                                        // Start of the day seven days ago
                                        val calendar = Calendar.getInstance()
                                        // 604800000 ms is seven days; setting fields 12, 13 and 14
                                        // (MINUTE, SECOND, MILLISECOND) and the hour to zero moves
                                        // the calendar to midnight of that day. For example, a
                                        // file changed three days ago at 10:00 is later than that
                                        // midnight and becomes LAST_WEEK.
                                        calendar.timeInMillis = System.currentTimeMillis() - 604800000L
                                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                                        calendar.set(12, 0)
                                        calendar.set(13, 0)
                                        calendar.set(14, 0)
                                        if (calendar.timeInMillis < time) {
                                            fragment.addDateTarget(index, Library.DateTarget.LAST_WEEK)
                                        } else if (com.google.firebase.b.default_(modified.time)) {
                                            fragment.addDateTarget(index, Library.DateTarget.LAST_MONTH)
                                        } else if (!com.google.firebase.b.default_(modified.time)) {
                                            fragment.addDateTarget(index, Library.DateTarget.OVER_MONTH_AGO)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The separator goes at the index equal to the folder count; for example, two
                    // folders followed by documents put it at position 2.
                    val folderCount = items.count { it is FolderLibrary }
                    if ((fragment.mode() == Library.Mode.DEFAULT || fragment.mode() == Library.Mode.EDIT)
                        && fragment.viewModel().groupFolders
                    ) {
                        // The position is recorded so that the next emission can pass it to
                        // removeItem before rebuilding.
                        separatorPositions.add(folderCount)
                        libraryAdapter.insertItem(folderCount, FolderSeparator)
                    }
                }
                // Restoring here also undoes any scroll caused by the header, separator and date
                // marker changes made after the diff.
                fragment.binding?.recyclerView?.layoutManager?.onRestoreInstanceState(savedState)
                return
            }

            2 -> {
                val controller = target as AbstractToolbarController
                // The emitted count is cast to a non-null Int, so a null emission throws.
                val selectedCount = value as Int
                val libraryState = controller.libraryState as LibraryStateHolder
                val modeState = libraryState.modeState.value as ModeState?
                val mode = modeState?.mode ?: Library.Mode.NONE
                if (mode == Library.Mode.EDIT) {
                    // Clearing the last selection in EDIT mode switches the library back to
                    // DEFAULT; counts in any other mode change nothing.
                    if (selectedCount == 0) {
                        libraryState.setMode(Library.Mode.DEFAULT)
                    } else {
                        val collapsingToolbar = controller.collapsingToolbar
                        if (collapsingToolbar != null) {
                            val resources = collapsingToolbar.resources
                            // The plural form is picked by the count, and the count is also passed
                            // as the format argument; for example, 3 uses the "other" form in
                            // English and shows 3.
                            collapsingToolbar.title = resources?.getQuantityString(
                                R.plurals.file_selected, selectedCount, selectedCount
                            )
                        }
                    }
                }
                return
            }

            else -> {
                val delegate = target as a_2
                // A null owner, which is emitted when no owner is present, is ignored; for each
                // non-null owner a fresh observer wrapping the delegate is added to that owner's
                // lifecycle.
                val owner = value as LifecycleOwner?
                if (owner != null) {
                    owner.lifecycle.addObserver(
                        `FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1`(delegate)
                    )
                }
                return
            }
        }
    }
}
