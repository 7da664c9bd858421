/*
 * Shows the consent banner as a bottom sheet dialog and fills it from the SDK banner JSON and the
 * UX theme settings. onCreate may switch to the package theme based on a stored theme key.
 * onViewCreated merges the UX banner theme with a default theme into one BannerUIProperty and
 * publishes a BannerData to the ViewModel's bannerUiData, which a BannerObserver watches;
 * renderButtons later reads that same value for color fallbacks, so it must already be published.
 * User actions end in saveConsent or recordAndDismiss, which report ConsentRecord events through
 * callback before dismissing. Configuration changes resize the sheet from the window height and
 * the configured layout height.
 */
package app.banner.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import app.StringUtils
import app.banner.BannerEvents
import app.callbacks.ConsentUtils
import app.callbacks.PreferenceReader
import app.callbacks.ViewStyler
import app.consent.model.ConsentRecord
import app.consent.model.UiEventListener
import app.consent.viewmodel.ConsentViewModel
import app.consent.viewmodel.ConsentViewModelFactory
import app.dispatch.DialogShowHandler
import app.model.BannerData
import app.prefs.split.AppPreferencesStore
import app.prefs.split.DualPreferences
import app.prefs.split.UxSettingsParser
import app.support.BannerThemeProvider
import app.support.BannerUIProperty
import app.support.GlobalUIProperty
import com.brivirel.platforms.auth.data.local.database.dao.RuntimeFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.common.reflect.q_2
import com.google.firebase.crashlytics.internal.persistence.c_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.databinding.FragmentOtBannerBinding
import org.json.JSONObject

class BannerFragment : BottomSheetDialogFragment(), BannerEvents {

    /**
     * Created lazily by the fragment-scoped viewModels delegate on first access; the factory calls
     * requireActivity, so that first access must happen while the fragment is attached.
     */
    val viewModel by viewModels<ConsentViewModel> {
        ConsentViewModelFactory(requireActivity().application, 0)
    }
    /**
     * Passed to both child fragments and to every q_2.while_ report; onDestroyView sets it to
     * null, so reports made after that receive null.
     */
    private var callback: UiEventListener? = null

    /**
     * Handed to the child fragment factories and to button and link styling; the children then get
     * viewModel.sdk assigned to their own otConfiguration field.
     */
    private var otConfiguration: OTConfiguration? = null

    /**
     * Assigned in the shown code only by onConfigurationChanged; while it is null,
     * resizeBottomSheet does nothing.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetLayout: FrameLayout? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Set in onViewCreated and again on event 2; calling showPreferenceCenter before either has
     * run throws UninitializedPropertyAccessException.
     */
    private lateinit var preferenceCenterFragment: PreferenceCenterFragment
    private lateinit var consentDialog: EventLogger
    /**
     * ViewBinder is the function given to the helper for mapping the root view to
     * FragmentOtBannerBinding; binding goes back through do_ on every access rather than caching a
     * value in this class.
     */
    private val viewBindingHelper = com.lansano.otpublishers.headless.UI.Helper.a_2(this, ViewBinder)
    val binding: FragmentOtBannerBinding get() = viewBindingHelper.do_(this)

    /**
     * Code 1 dismisses the banner, 2 replaces the preference center fragment and 3 replaces the
     * vendor list fragment; any other code is ignored. A replacement is a fresh instance whose
     * isAdded is false, so the next showPreferenceCenter shows it again.
     */
    override fun onEvent(eventType: Int) {
        when (eventType) {
            1 -> dismiss()
            2 -> {
                preferenceCenterFragment =
                    PreferenceCenterFragment.newInstance(callback, otConfiguration).apply {
                        // This fragment implements BannerEvents and is set as listener of the new
                        // child.
                        listener = this@BannerFragment
                        this.otConfiguration = viewModel.sdk
                    }
            }
            3 -> {
                consentDialog =
                    EventLogger.newVendorListFragment(
                        callback,
                        otConfiguration,
                    ).apply {
                        this.otConfiguration = viewModel.sdk
                        listener = this@BannerFragment
                    }
            }
        }
    }

    /**
     * Applies texts, visibility and styles to the accept, reject and cookie settings controls.
     * Colors missing in the current banner theme fall back to the banner's button colors.
     */
    fun renderButtons(
        bannerData: BannerData,
        bannerUIProperty: BannerUIProperty,
        globalUIProperty: GlobalUIProperty?,
    ) {
        // The accept button needs both the show flag and non-empty text; for example
        // showAcceptButton true with acceptText "" leaves it GONE.
        val acceptButton = binding.btnAcceptCookies
        val acceptButtonProperty = bannerUIProperty.acceptAllButtonProperty
        acceptButton.text = bannerData.acceptText
        acceptButton.visibility =
            if (bannerData.showAcceptButton && !bannerData.acceptText.isNullOrEmpty()) View.VISIBLE else View.GONE
        val acceptUiData = viewModel.bannerUiData
        // Colors come from viewModel.bannerUiData rather than from the bannerData and
        // bannerUIProperty parameters: the theme's accept buttonColor is used when non-empty, else
        // BannerData.buttonColor. With theme color "" and ButtonColor "#1F5FAA" the result is
        // "#1F5FAA"; if bannerUiData has no value both steps give null.
        val acceptButtonColor = acceptUiData.value?.bannerUIProperty?.acceptAllButtonProperty?.buttonColor
            ?.takeIf { it.isNotEmpty() } ?: acceptUiData.value?.buttonColor
        val acceptTextUiData = viewModel.bannerUiData
        val acceptTextColor = acceptTextUiData.value?.bannerUIProperty?.acceptAllButtonProperty?.textColorOrDefault()
            ?.takeIf { it.isNotEmpty() } ?: acceptTextUiData.value?.buttonTextColor
        ViewStyler.styleButton(
            acceptButton,
            acceptButtonProperty,
            acceptButtonColor,
            acceptTextColor,
            acceptButtonProperty.borderColor,
            otConfiguration,
        )

        val rejectButtonProperty = bannerUIProperty.rejectAllButtonProperty
        val rejectButton = binding.btnRejectCookies
        // Unlike the accept button, reject visibility depends only on showRejectButton, so an
        // empty rejectText still shows an empty button.
        rejectButton.visibility = if (bannerData.showRejectButton) View.VISIBLE else View.GONE
        rejectButton.text = bannerData.rejectText
        val rejectUiData = viewModel.bannerUiData
        val rejectButtonColor = rejectUiData.value?.bannerUIProperty?.rejectAllButtonProperty?.buttonColor
            ?.takeIf { it.isNotEmpty() } ?: rejectUiData.value?.buttonColor
        val rejectTextUiData = viewModel.bannerUiData
        val rejectTextColor = rejectTextUiData.value?.bannerUIProperty?.rejectAllButtonProperty?.textColorOrDefault()
            ?.takeIf { it.isNotEmpty() } ?: rejectTextUiData.value?.buttonTextColor
        ViewStyler.styleButton(
            rejectButton,
            rejectButtonProperty,
            rejectButtonColor,
            rejectTextColor,
            rejectButtonProperty.borderColor,
            otConfiguration,
        )

        val settingsBinding = binding
        val showPreferencesProperty = bannerUIProperty.showPreferencesButtonProperty
        val settingsButton = settingsBinding.cookiesSettingButton
        val moreInfoText = bannerData.moreInfoText
        settingsButton.text = moreInfoText
        val showCookieSettings = bannerData.showCookieSettings
        val settingsAsLink = bannerData.settingsDisplayedAsLink
        // Button and link are mutually exclusive: with showCookieSettings true,
        // settingsDisplayedAsLink true shows only the link below and false shows only this button;
        // with showCookieSettings false both are GONE.
        settingsButton.visibility = if (showCookieSettings && !settingsAsLink) View.VISIBLE else View.GONE
        val settingsUiData = viewModel.bannerUiData
        val settingsButtonColor = settingsUiData.value?.bannerUIProperty?.showPreferencesButtonProperty?.buttonColor
            ?.takeIf { it.isNotEmpty() } ?: settingsUiData.value?.mpButtonColor
        // The settings button text uses the banner text color instead of a button text color.
        val settingsTextColor = viewModel.bannerTextColor()
        val settingsBorderUiData = viewModel.bannerUiData
        // The border falls back to mpButtonTextColor when the theme's preferences button has no
        // border color.
        val settingsBorderColor = settingsBorderUiData.value?.bannerUIProperty?.showPreferencesButtonProperty?.borderColor
            ?.takeIf { it.isNotEmpty() } ?: settingsBorderUiData.value?.mpButtonTextColor
        ViewStyler.styleButton(
            settingsButton,
            showPreferencesProperty,
            settingsButtonColor,
            settingsTextColor,
            settingsBorderColor,
            otConfiguration,
        )

        val settingsLink = settingsBinding.cookiesSetting
        settingsLink.text = moreInfoText
        settingsLink.visibility = if (showCookieSettings && settingsAsLink) View.VISIBLE else View.GONE
        val linkTextColor = viewModel.bannerTextColor()
        val fontProperty = showPreferencesProperty.fontProperty
        com.bumptech.glide.d.case_(settingsLink, fontProperty, otConfiguration)
        // The size string is parsed with toFloat and applied through setTextSize, which reads it
        // as scaled pixels, so "14" becomes 14sp; a non-numeric value throws
        // NumberFormatException.
        val textSize = fontProperty.new_ as String?
        if (textSize != null && textSize.isNotEmpty()) {
            settingsLink.textSize = textSize.toFloat()
        }
        if (!linkTextColor.isNullOrEmpty()) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as a color name it does not know.
            settingsLink.setTextColor(Color.parseColor(linkTextColor))
        }
        com.bumptech.glide.d.try_(settingsLink, globalUIProperty)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bannerViewModel = viewModel

        // The ViewModel is filled and observed only for a valid context, but the two child
        // fragments below are created in every case.
        if (ConsentUtils.isContextValid(context, "OT_BANNERinitializeViewModel")) {
            initializeViewModel(bannerViewModel)

            // Observe the LiveData and update the UI when its state changes
            observeViewModel()
        }

        // Built after initializeViewModel so the child receives viewModel.sdk as its
        // configuration.
        preferenceCenterFragment =
            PreferenceCenterFragment.newInstance(callback, otConfiguration).apply {
                listener = this@BannerFragment
                this.otConfiguration = viewModel.sdk
            }
        // Vendor list fragment instance used for showing the vendor list.
        consentDialog =
            EventLogger.newVendorListFragment(
                callback,
                otConfiguration,
            ).apply {
                this.otConfiguration = viewModel.sdk
                listener = this@BannerFragment
            }
    }

    /**
     * Builds the banner UI data from the SDK banner data and the UX theme settings and
     * publishes it to the ViewModel. Dismisses the banner when no banner data is available.
     */
    private fun initializeViewModel(bannerViewModel: ConsentViewModel) {
        // Computed before the null check below and used only by BannerThemeProvider.
        val themeMode = q_2.try_(requireContext(), otConfiguration)
        val bannerJson = bannerViewModel.sdk.bannerData
        // Without banner JSON nothing is published to bannerUiData and the banner closes; the
        // observer from onViewCreated is still registered.
        if (bannerJson == null) {
            dismiss()
            return
        }
        q_2.strictfp_(bannerJson, true)
        // A missing or null stored position becomes "", and bannerTexts.bannerPosition is only set
        // when the value is non-empty.
        val bannerPosition = bannerViewModel.preferences.getString("OTT_BANNER_POSITION", "") ?: ""
        // Fields are copied only for keys present in the JSON, so absent keys keep
        // RuntimeFactory's own values; the object is applied to the resolved property further
        // down.
        val bannerTexts = RuntimeFactory()
        if (bannerJson.has("BannerTitle")) {
            bannerTexts.title = bannerJson.getString("BannerTitle")
        }
        if (bannerJson.has("AlertNoticeText")) {
            bannerTexts.alertNoticeText = bannerJson.getString("AlertNoticeText")
        }
        if (bannerJson.has("BannerAdditionalDescription")) {
            bannerTexts.additionalDescription = bannerJson.getString("BannerAdditionalDescription")
        }
        if (bannerJson.has("OptanonLogo")) {
            bannerTexts.logo = bannerJson.getString("OptanonLogo")
        }
        if (!StringUtils.isEmpty(bannerPosition)) {
            bannerTexts.bannerPosition = bannerPosition
        }
        val appContext = bannerViewModel.appContext
        val uxSettingsParser = UxSettingsParser(appContext)
        val themeProvider = BannerThemeProvider(appContext, themeMode)
        val uxConfig = uxSettingsParser.getUxConfig()
        // A missing UX config or a config without "bannerTheme" leads to the null branch, where
        // only the default theme is used.
        val bannerTheme: JSONObject? =
            if (uxConfig != null && uxConfig.has("bannerTheme")) uxConfig.getJSONObject("bannerTheme") else null

        var bannerUIProperty: BannerUIProperty?
        if (bannerTheme != null) {
            bannerUIProperty = BannerUIProperty()
            if (bannerTheme.has("backgroundColor")) {
                bannerUIProperty.backgroundColor = bannerTheme.getString("backgroundColor")
            }
            if (bannerTheme.has("summary")) {
                val summary = bannerTheme.getJSONObject("summary")
                if (summary.has("title")) {
                    val title = summary.getJSONObject("title")
                    // The same title JSON is parsed once per target, so summaryTitle and iabTitle
                    // each get the result of a separate call; the description feeds three targets
                    // the same way.
                    bannerUIProperty.summaryTitle = UxSettingsParser.parseTextProperty(title)
                    bannerUIProperty.iabTitle = UxSettingsParser.parseTextProperty(title)
                }
                if (summary.has("description")) {
                    val description = summary.getJSONObject("description")
                    bannerUIProperty.summaryDescription = UxSettingsParser.parseTextProperty(description)
                    bannerUIProperty.iabDescription = UxSettingsParser.parseTextProperty(description)
                    bannerUIProperty.dpdDescription = UxSettingsParser.parseTextProperty(description)
                }
            }
            if (bannerTheme.has("buttons")) {
                val buttons = bannerTheme.getJSONObject("buttons")
                if (buttons.has("closeButtonColor")) {
                    val closeButtonColor = buttons.getString("closeButtonColor")
                    val closeButtonColorProperty = c_2(1)
                    closeButtonColorProperty.case_ = closeButtonColor
                    bannerUIProperty.closeButtonProperty = closeButtonColorProperty
                }
                // Handled after closeButtonColor, so it works on the property that step may have
                // just stored; the parsed style is attached and marked showAsButton "true" only
                // when its buttonColor is non-empty, otherwise it is dropped.
                if (buttons.has("closeButton")) {
                    val closeButtonJson = buttons.getJSONObject("closeButton")
                    val closeButtonProperty = bannerUIProperty.closeButtonProperty
                    val closeButtonStyle = UxSettingsParser.parseButtonProperty(closeButtonJson)
                    if (!StringUtils.isEmpty(closeButtonStyle.buttonColor)) {
                        closeButtonStyle.showAsButton = "true"
                        closeButtonProperty.else_ = closeButtonStyle
                        bannerUIProperty.closeButtonProperty = closeButtonProperty
                    }
                }
                if (buttons.has("acceptAll")) {
                    bannerUIProperty.acceptAllButtonProperty =
                        UxSettingsParser.parseButtonProperty(buttons.getJSONObject("acceptAll"))
                }
                if (buttons.has("rejectAll")) {
                    bannerUIProperty.rejectAllButtonProperty =
                        UxSettingsParser.parseButtonProperty(buttons.getJSONObject("rejectAll"))
                }
                if (buttons.has("showPreferences")) {
                    bannerUIProperty.showPreferencesButtonProperty =
                        UxSettingsParser.parseButtonProperty(buttons.getJSONObject("showPreferences"))
                }
            }
            if (bannerTheme.has("links")) {
                val links = bannerTheme.getJSONObject("links")
                if (links.has("policyLink")) {
                    bannerUIProperty.policyLinkProperty =
                        UxSettingsParser.parseLinkProperty(links.getJSONObject("policyLink"))
                }
                if (links.has("vendorList")) {
                    bannerUIProperty.vendorListLinkProperty =
                        UxSettingsParser.parseLinkProperty(links.getJSONObject("vendorList"))
                }
            }
        } else {
            bannerUIProperty = null
        }

        // Merge the UX theme with the default theme; without a UX theme only the link color is taken over.
        val defaultUIProperty = themeProvider.bannerUIProperty()
        val globalUIProperty = uxSettingsParser.getGlobalUIProperty()
        if (bannerUIProperty == null) {
            if (globalUIProperty != null && !StringUtils.isEmpty(globalUIProperty.linkColor)) {
                val linkColor = globalUIProperty.linkColor
                // With no default theme and no UX theme, bannerUIProperty stays null and an empty
                // unconfigured property is built further down.
                if (defaultUIProperty == null) {
                    bannerUIProperty = null
                } else {
                    val policyLink = defaultUIProperty.policyLinkProperty
                    val policyText = policyLink.textProperty
                    policyText.textColor = linkColor
                    policyLink.textProperty = policyText
                    defaultUIProperty.policyLinkProperty = policyLink
                    val vendorListLink = defaultUIProperty.vendorListLinkProperty
                    val vendorListText = vendorListLink.textProperty
                    vendorListText.textColor = linkColor
                    vendorListLink.textProperty = vendorListText
                    defaultUIProperty.vendorListLinkProperty = vendorListLink
                    bannerUIProperty = defaultUIProperty
                }
            } else {
                bannerUIProperty = defaultUIProperty
            }
        } else if (defaultUIProperty != null) {
            val backgroundColor =
                ConsentUtils.mergeValue(bannerUIProperty.backgroundColor, defaultUIProperty.backgroundColor)
            // The merged value replaces the field only when non-empty, so an empty merge keeps
            // whatever the UX theme had.
            if (backgroundColor != null && !StringUtils.isEmpty(backgroundColor)) {
                bannerUIProperty.backgroundColor = backgroundColor
            }
            val summaryTitle = bannerUIProperty.summaryTitle
            // Any return value of mergeTextProperty is not used; the same object is written back
            // to its field.
            ConsentUtils.mergeTextProperty(summaryTitle, defaultUIProperty.summaryTitle)
            bannerUIProperty.summaryTitle = summaryTitle
            val summaryDescription = bannerUIProperty.summaryDescription
            ConsentUtils.mergeTextProperty(summaryDescription, defaultUIProperty.summaryDescription)
            bannerUIProperty.summaryDescription = summaryDescription
            val dpdDescription = bannerUIProperty.dpdDescription
            ConsentUtils.mergeTextProperty(dpdDescription, defaultUIProperty.dpdDescription)
            bannerUIProperty.dpdDescription = dpdDescription
            val iabTitle = bannerUIProperty.iabTitle
            ConsentUtils.mergeTextProperty(iabTitle, defaultUIProperty.iabTitle)
            bannerUIProperty.iabTitle = iabTitle
            val iabDescription = bannerUIProperty.iabDescription
            ConsentUtils.mergeTextProperty(iabDescription, defaultUIProperty.iabDescription)
            bannerUIProperty.iabDescription = iabDescription

            val policyLink = ConsentUtils.mergeLinkProperty(
                bannerUIProperty.policyLinkProperty,
                defaultUIProperty.policyLinkProperty,
                globalUIProperty,
            )
            // After merging, a non-empty default policy text and link color overwrite the merged
            // ones, so here the default wins over the UX theme: UX text "Privacy" with default
            // "Cookie Policy" ends as "Cookie Policy".
            val defaultPolicyLink = defaultUIProperty.policyLinkProperty
            val defaultPolicyText = defaultPolicyLink.textProperty.text
            val defaultPolicyLinkColor = defaultPolicyLink.linkColor
            if (!StringUtils.isEmpty(defaultPolicyText)) {
                policyLink.textProperty.text = defaultPolicyText
            }
            if (!StringUtils.isEmpty(defaultPolicyLinkColor)) {
                policyLink.linkColor = defaultPolicyLinkColor
            }
            bannerUIProperty.policyLinkProperty = policyLink
            val vendorListLink = ConsentUtils.mergeLinkProperty(
                bannerUIProperty.vendorListLinkProperty,
                defaultUIProperty.vendorListLinkProperty,
                globalUIProperty,
            )
            // Only the default vendor list text is forced over the merge; its link color keeps the
            // merged value.
            if (!StringUtils.isEmpty(defaultUIProperty.vendorListLinkProperty.textProperty.text)) {
                vendorListLink.textProperty.text = defaultUIProperty.vendorListLinkProperty.textProperty.text
            }
            bannerUIProperty.vendorListLinkProperty = vendorListLink

            val acceptAllButton = bannerUIProperty.acceptAllButtonProperty
            ConsentUtils.mergeButtonProperty(acceptAllButton, defaultUIProperty.acceptAllButtonProperty)
            bannerUIProperty.acceptAllButtonProperty = acceptAllButton
            val rejectAllButton = bannerUIProperty.rejectAllButtonProperty
            ConsentUtils.mergeButtonProperty(rejectAllButton, defaultUIProperty.rejectAllButtonProperty)
            bannerUIProperty.rejectAllButtonProperty = rejectAllButton
            val showPreferencesButton = bannerUIProperty.showPreferencesButtonProperty
            ConsentUtils.mergeButtonProperty(showPreferencesButton, defaultUIProperty.showPreferencesButtonProperty)
            // The border color is merged on its own after mergeButtonProperty and applied only
            // when non-empty.
            val borderColor = ConsentUtils.mergeValue(
                bannerUIProperty.showPreferencesButtonProperty.borderColor,
                defaultUIProperty.showPreferencesButtonProperty.borderColor,
            )
            if (borderColor != null && !StringUtils.isEmpty(borderColor)) {
                showPreferencesButton.borderColor = borderColor
            }
            bannerUIProperty.showPreferencesButtonProperty = showPreferencesButton

            val closeButton = bannerUIProperty.closeButtonProperty
            ConsentUtils.mergeCloseButtonProperty(closeButton, defaultUIProperty.closeButtonProperty)
            bannerUIProperty.closeButtonProperty = closeButton
            val logo = bannerUIProperty.logoProperty
            ConsentUtils.mergeLogoProperty(logo, defaultUIProperty.logoProperty)
            bannerUIProperty.logoProperty = logo
            val layoutHeight = ConsentUtils.mergeValue(bannerUIProperty.layoutHeight, defaultUIProperty.layoutHeight)
            if (layoutHeight != null && !StringUtils.isEmpty(layoutHeight)) {
                bannerUIProperty.layoutHeight = layoutHeight
            }
        }

        val resolvedUIProperty: BannerUIProperty
        if (bannerUIProperty != null) {
            ConsentUtils.applyBannerData(bannerTexts, bannerUIProperty)
            resolvedUIProperty = bannerUIProperty
        } else {
            // Fallback when no theme is available: bannerTexts still fill an empty property, and
            // isConfigured false marks that no theme was applied.
            resolvedUIProperty = BannerUIProperty()
            ConsentUtils.applyBannerData(bannerTexts, resolvedUIProperty)
            resolvedUIProperty.isConfigured = false
        }

        // Read a second time here; this instance goes into BannerData.
        val bannerGlobalUIProperty = uxSettingsParser.getGlobalUIProperty()
        val titleProperty = resolvedUIProperty.summaryTitle
        // The title shows only when enabled and non-empty; an enabled title with null text is
        // GONE.
        titleProperty.visibility =
            if (titleProperty.isEnabled() && !titleProperty.text.isNullOrEmpty()) View.VISIBLE else View.GONE

        val vendorListText = resolvedUIProperty.vendorListLinkProperty.textProperty
        val defaultPreferences = appContext.getSharedPreferences(
            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
            Context.MODE_PRIVATE,
        )
        val appPreferences = AppPreferencesStore(appContext).getPreferences()
        var multiProfilePreferences: SharedPreferences? = null
        var isMultiProfile = false
        // With the multi-profile flag set, reads below go through a DualPreferences built from the
        // default preferences and the active profile id; otherwise the default preferences are
        // read directly.
        if (PreferenceReader.getBoolean(false, appPreferences, "OT_ENABLE_MULTI_PROFILE")) {
            val profileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            multiProfilePreferences = DualPreferences(appContext, defaultPreferences, profileId)
            isMultiProfile = true
        }

        // The vendor list link is shown for IAB banners or when general vendors are configured.
        var vendorListVisibility = View.GONE
        // For IAB banners an empty link text is filled from "BannerIABPartnersLink"; optString
        // gives "" for a missing key, which leaves the link GONE.
        if (bannerJson.optBoolean("IsIabEnabled")) {
            if (vendorListText.text.isNullOrEmpty()) {
                vendorListText.text = bannerJson.optString("BannerIABPartnersLink")
            }
            if (!vendorListText.text.isNullOrEmpty()) {
                vendorListVisibility = View.VISIBLE
            }
        } else if ((if (isMultiProfile) multiProfilePreferences!! else defaultPreferences)
                .getBoolean("OT_GENERAL_VENDORS_CONFIGURED", false)
        ) {
            if (!vendorListText.text.isNullOrEmpty()) {
                vendorListVisibility = View.VISIBLE
            }
        }
        vendorListText.visibility = vendorListVisibility

        val policyText = resolvedUIProperty.policyLinkProperty.textProperty
        // Text and URL from the theme take priority; the JSON values only fill empty ones, and a
        // missing key yields "".
        if (policyText.text.isNullOrEmpty()) {
            policyText.text = bannerJson.optString("BannerLinkText")
        }
        val policyLink = resolvedUIProperty.policyLinkProperty
        if (policyLink.url.isNullOrEmpty()) {
            policyLink.url = bannerJson.optString("BannerLink")
        }
        resolvedUIProperty.vendorListLinkProperty.textProperty = vendorListText
        // These three values are always taken from the JSON, overwriting any theme value, and
        // become "" when the key is missing.
        resolvedUIProperty.closeButtonProperty.for_ = bannerJson.optString("BannerCloseButtonText")
        resolvedUIProperty.logoProperty.logoAriaLabel = bannerJson.optString("BannerLogoAriaLabel")
        resolvedUIProperty.policyLinkProperty.ariaLabel = bannerJson.optString("PCPrivacyLinkActionAriaLabel")

        // The arguments are positional, so their order must match the BannerData constructor;
        // reordering fields here silently misassigns values, for example the reject flag and text.
        bannerViewModel.bannerUiData.const_(
            BannerData(
                ViewStyler.readText(bannerJson, "AlertMoreInfoText"),
                ViewStyler.readValue(bannerJson, "AlertAllowCookiesText"),
                ViewStyler.readBoolean(bannerJson, "BannerShowRejectAllButton"),
                ViewStyler.readText(bannerJson, "BannerRejectAllButtonText"),
                ViewStyler.readBoolean(bannerJson, "BannerSettingsButtonDisplayLink"),
                ViewStyler.readValue(bannerJson, "BannerMPButtonColor"),
                ViewStyler.readValue(bannerJson, "BannerMPButtonTextColor"),
                ViewStyler.readValue(bannerJson, "TextColor"),
                ViewStyler.readValue(bannerJson, "ButtonColor"),
                ViewStyler.readValue(bannerJson, "ButtonTextColor"),
                ViewStyler.readValue(bannerJson, "BackgroundColor"),
                ViewStyler.readValue(bannerJson, "BannerLinksTextColor"),
                ViewStyler.readBoolean(bannerJson, "ShowBannerAcceptButton"),
                ViewStyler.readBoolean(bannerJson, "ShowBannerCookieSettings"),
                ViewStyler.readText(bannerJson, "BannerAdditionalDescPlacement"),
                ViewStyler.readBoolean(bannerJson, "IsIabEnabled"),
                ViewStyler.readValue(bannerJson, "IabType"),
                ViewStyler.readText(bannerJson, "BannerDPDTitle"),
                ViewStyler.readText(bannerJson, "BannerDPDDescription"),
                resolvedUIProperty,
                bannerGlobalUIProperty,
            ),
        )
    }

    /**
     * Observes the ViewModel state with a [BannerObserver].
     * */
    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed; it is
        // registered only after initializeViewModel has run.
        viewModel.stateLiveData.observe(viewLifecycleOwner, BannerObserver(this, 0))
    }

    /**
     * Shows the preference center dialog if it is not already added.
     */
    fun showPreferenceCenter() {
        // The isAdded check stops a second show of an instance that is already added; the display
        // reason is reported only when show is actually requested.
        if (!preferenceCenterFragment.isAdded && activity != null) {
            preferenceCenterFragment.show(
                requireActivity().supportFragmentManager,
                FRAGMENT_TAG_PC,
            )
            // The reason code and its message from getResponseMessage are sent as ConsentRecord(5)
            // through callback.
            val displayReason = OTUIDisplayReason(
                210,
                OTUIDisplayReason.getResponseMessage(210),
            )
            q_2.while_(ConsentRecord(5).apply { value = displayReason }, callback)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowHandler(this, 2))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated layout must contain every view ViewBinder looks up, or binding access
        // throws.
        return q_2.else_(requireContext(), inflater, container, R.layout.fragment_ot_banner)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference means later reports from saveConsent or recordAndDismiss go out
        // with a null callback.
        this.callback = null
    }

    /**
     * Saves consent when [isConsentGiven] is true, then records the event and dismisses the banner.
     */
    fun saveConsent(
        isConsentGiven: Boolean,
        dataAttributeType: String?,
    ) {
        // Consent is stored only when given; ConsentRecord(2) and then ConsentRecord(17) are
        // reported and the banner dismissed in either case, in that order.
        if (isConsentGiven) {
            viewModel.sdk.saveConsent(dataAttributeType)
        }
        q_2.while_(ConsentRecord(2), callback)
        recordAndDismiss(dataAttributeType)
    }

    /**
     * Dismiss this fragment and update listener.
     */
    fun recordAndDismiss(action: String?) {
        // The action string, possibly null, travels as the record's label.
        q_2.while_(ConsentRecord(17).apply { label = action }, callback)
        dismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        OTLogger.do_(3, TAG, "onConfigurationChanged:")

        // The dialog reference can be missing here; recreate it with the configured theme.
        if (bottomSheetDialog == null && activity != null) {
            OTLogger.do_(3, TAG, "onConfigurationChanged: null instance found, recreating bottomSheetDialog")
            val otSdkUiTheme = requireActivity().getSharedPreferences("com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE)
                .getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE")
            val currentTheme = if (!StringUtils.isEmpty(otSdkUiTheme)) otSdkUiTheme else "NO_SDK_THEME_OVERRIDE"
            // A stored value equal to "OT_SDK_UI_THEME" selects the package style; any other
            // value, or an empty one, uses the default dialog theme.
            bottomSheetDialog = if (currentTheme == "OT_SDK_UI_THEME") {
                BottomSheetDialog(requireActivity(), R.style.OTSDKTheme)
            } else {
                BottomSheetDialog(requireActivity())
            }
        }

        // Runs even when the dialog could not be recreated, in which case resizeBottomSheet finds
        // no sheet and does nothing.
        resizeBottomSheet(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so fields such as bottomSheetDialog
        // and viewModel references survive rotation.
        retainInstance = true
        val context = this.context
        // With an invalid context the default dialog style is kept.
        if (!ConsentUtils.isContextValid(context, "OT_BANNER")) {
            return
        }

        val otSdkUiTheme = context!!.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE)
            .getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE")
        val currentTheme = if (StringUtils.isEmpty(otSdkUiTheme)) "NO_SDK_THEME_OVERRIDE" else otSdkUiTheme
        // The package style is applied when the stored theme is "OT_SDK_UI_THEME" or
        // "OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN"; any other value
        // returns early. setStyle has to run here, before the dialog is created, to take effect.
        if (currentTheme != "OT_SDK_UI_THEME") {
            val appTheme = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", Context.MODE_PRIVATE)
                .getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE")
            val currentAppTheme = if (!StringUtils.isEmpty(appTheme)) appTheme else "NO_SDK_THEME_OVERRIDE"
            if (currentAppTheme != "OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN") {
                return
            }
        }
        OTLogger.do_(3, "OneTrust", "set theme to OT defined theme ")
        setStyle(STYLE_NORMAL, R.style.OTSDKTheme)
    }

    /**
     * Sizes the bottom sheet to the window height. Outside landscape the height is scaled
     * by the configured layout height ("two_third", "one_third" or "one_half").
     *
     * @param orientation The current screen orientation.
     */
    fun resizeBottomSheet(orientation: Int) {
        // Does nothing when the dialog is null or has no design_bottom_sheet view.
        bottomSheetLayout = bottomSheetDialog?.findViewById(R.id.design_bottom_sheet)
        bottomSheetLayout?.let {
            bottomSheetBehavior = BottomSheetBehavior.from(it)

            val layoutParams = it.layoutParams
            val windowHeight: Int = getWindowHeight()
            layoutParams.height = windowHeight
            val layoutHeight = viewModel.bannerUiData.value?.bannerUIProperty?.layoutHeight
            // Ratio table: for a 2000 px window, "one_third" gives (2000 × 0.33).toInt() = 660 px
            // and "one_half" gives 1000 px; an unknown or empty value keeps the full 2000 px.
            var heightRatio = 1.0
            if (layoutHeight != null && layoutHeight.isNotEmpty()) {
                heightRatio = when (layoutHeight) {
                    "two_third" -> 0.66
                    "one_third" -> 0.33
                    "one_half" -> 0.5
                    else -> 1.0
                }
            }
            // 2 is Configuration.ORIENTATION_LANDSCAPE; in landscape the ratio is ignored and the
            // full window height stays.
            if (2 != orientation) {
                layoutParams.height = (windowHeight * heightRatio).toInt()
            }

            // Apply calculated height
            it.layoutParams = layoutParams

            // Receives the full window height even when the layout height was scaled down.
            bottomSheetBehavior?.let { behavior ->
                behavior.private_(windowHeight)
            }
        }
    }

    /**
     * Returns the window height; on API 30 and above the navigation bar and display cutout
     * insets are excluded.
     *
     * @return The window height in pixels.
     */
    private fun getWindowHeight(): Int {
        val context = context
        val windowHeight: Int
        // context!! throws when the fragment is detached, and the cast assumes the host context is
        // an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = (context!! as Activity).windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars()
                        or WindowInsets.Type.displayCutout(),
                )
            // The insets count even while the bars are hidden; for a 2400 px tall window with 80
            // px top and 120 px bottom insets the result is 2200. The width is computed but not
            // returned.
            val insetsWidth = insets.right + insets.left
            val insetsHeight = insets.top + insets.bottom
            val bounds = windowMetrics.bounds
            val size = Size(bounds.width() - insetsWidth, bounds.height() - insetsHeight)
            windowHeight = size.height
        } else {
            val displayMetrics = DisplayMetrics()
            (context!! as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Before API 30 the default display's metrics are used and no insets are subtracted.
            windowHeight = displayMetrics.heightPixels
        }
        return windowHeight
    }

    companion object {
        /**
         * Tag under which the preference center is shown, and the tag used for log lines.
         */
        const val FRAGMENT_TAG_PC: String = "OT_PC"
        const val TAG: String = "OTSDKBanner"
    }
}
