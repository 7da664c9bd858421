/*
 * Observes several vendor-list values for BannerFragment, with the constructor's type code
 * choosing how each change is applied. Type 0 receives the full VendorListData and builds the
 * whole screen: filter icon state, footer and confirm button visibility, tabs, listeners, search
 * bar styling, labels and the vendor adapters. It ends by binding one list according to the
 * selected filter type. Types 1 to 3 submit a new list to the IAB, Google or general adapter, and
 * any other type sets the all-consent toggle. The adapters used by types 1 to 3 are assigned only
 * in the type 0 branch, and the Google and general ones only when those settings are enabled.
 */
package app.banner.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.R
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.banner.adapter.GeneralVendorAdapter
import app.banner.adapter.SwitchChangeListener
import app.banner.adapter.VendorAdapter
import app.model.VendorListData
import app.banner.property.TextProperty
import app.common.listener.ViewClickListener
import app.common.settings.SettingData
import app.common.util.UiUtils
import com.bumptech.glide.d
import com.google.android.exoplayer2.util.u
import com.google.common.reflect.q_2
import com.google.firebase.heartbeatinfo.e_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger

class VendorsListObserver(
    val fragment: BannerFragment,
    val type: Int
) : Observer<Any?> {

    /**
     * Every branch casts value without checking it, so each observer must be attached to a source
     * whose values match its type code, or the cast throws.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val data = value as VendorListData
                with(fragment) {
                    // filter icon state and description
                    binding.vendorsListLayout.run {
                        val filterDescriptions = data.filterSettings.iconDescriptions
                        // A filter counts as applied in two cases. The first is a non-empty
                        // selected filter map while in the preference center. The second is a
                        // non-empty general filter map while the selected filter type is
                        // "general", ignoring case. Because && binds tighter than ||, a general
                        // map holding one entry with type "GENERAL" tints the icon even outside
                        // the preference center.
                        val hasSelectedFilters =
                            !(UiUtils.requireValue(consentHandler().selectedFilterMap) as Map<*, *>).isEmpty()
                        val description: String
                        if (hasSelectedFilters && consentHandler().isPreferenceCenter() ||
                            !(UiUtils.requireValue(consentHandler().selectedGeneralFilterMap) as Map<*, *>).isEmpty() &&
                            "general".equals(
                                UiUtils.requireValue(consentHandler().selectedFilterType) as String?,
                                true
                            )
                        ) {
                            // Only the applied case sets a tint; the else branch does not reset
                            // it.
                            filterIcon.drawable.setTint(Color.parseColor(data.filterIconSelectedColor))
                            setFilterApplied(true, data)
                            OTLogger.do_(
                                3, "VendorsList",
                                "selectedFilterMap = " +
                                        (UiUtils.requireValue(consentHandler().selectedFilterMap) as Map<*, *>).size
                            )
                            // A null description becomes "" so that the concatenation below cannot
                            // produce the text "null"; the suffix gets the same treatment.
                            description = filterDescriptions.package__2 as String? ?: ""
                        } else {
                            setFilterApplied(false, data)
                            description = filterDescriptions.private_ as String? ?: ""
                        }
                        val descriptionSuffix = filterDescriptions.final_ as String?
                        filterIcon.contentDescription = description + (descriptionSuffix ?: "")
                    }
                    binding.vendorsListLayout.run {
                        q_2.default_(footerLayout, requireContext())
                        val configuration = otConfiguration
                        // The footer starts INVISIBLE, keeping its space, and becomes VISIBLE only
                        // when a configuration exists and asks for the confirm-my-choice button.
                        // Otherwise the confirm button is GONE.
                        var footerVisibility = View.INVISIBLE
                        if (configuration == null) {
                            confirmButton.visibility = View.GONE
                        } else {
                            val showConfirmMyChoice = configuration.isShowConfirmMyChoice
                            confirmButton.visibility = if (showConfirmMyChoice) View.VISIBLE else View.GONE
                            if (showConfirmMyChoice) {
                                footerVisibility = View.VISIBLE
                            }
                        }
                        footerLayout.visibility = footerVisibility
                        // Color.parseColor throws IllegalArgumentException for a malformed colour
                        // string, and the same handler colour is used for the main and footer
                        // layouts.
                        val backgroundColor = consentHandler().backgroundColor()
                        mainLayout.setBackgroundColor(Color.parseColor(backgroundColor))
                        footerLayout.setBackgroundColor(Color.parseColor(backgroundColor))
                        dividerView.setBackgroundColor(Color.parseColor(data.dividerColor))

                        // A new LinearLayoutManager replaces the old one on every type 0 update.
                        vendorsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                    }
                    // vendor type tabs
                    binding.vendorsListLayout.run {
                        // Tab visibility changes only when e_2.while_ returns true for the tab
                        // settings. The tab bar is hidden only when neither Google nor general
                        // vendors are enabled, and the IAB tab's visibility is never changed here.
                        if (e_2.while_(consentHandler().vendorSettings.tabSettings())) {
                            val isGoogleEnabled = consentHandler().vendorSettings.isGoogleEnabled()
                            val isGeneralEnabled =
                                (consentHandler().vendorSettings.generalSettings as SettingData).isGeneralEnabled()
                            tabLayout.visibility =
                                if (!isGoogleEnabled && !isGeneralEnabled) View.GONE else View.VISIBLE
                            generalTab.visibility = if (isGeneralEnabled) View.VISIBLE else View.GONE
                            googleTab.visibility = if (isGoogleEnabled) View.VISIBLE else View.GONE
                        }
                    }
                    // click and toggle handling
                    binding.vendorsListLayout.run {
                        // The int codes choose behaviour inside the listener classes. Back,
                        // confirm and the filter icon get 0, 1 and 2 in VendorsClickListener, and
                        // the IAB, Google and general tabs get 0, 1 and 2. The toggle gets both a
                        // checked-change listener and a click listener.
                        allConsentToggle.setOnCheckedChangeListener(SwitchChangeListener(fragment, data, 5))
                        backButton.setOnClickListener(VendorsClickListener(fragment, 0))
                        confirmButton.setOnClickListener(VendorsClickListener(fragment, 1))
                        allConsentToggle.setOnClickListener(ViewClickListener(fragment, this, 9))
                        filterIcon.setOnClickListener(VendorsClickListener(fragment, 2))
                        iabTab.setOnClickListener(TabClickListener(fragment, data, 0))
                        googleTab.setOnClickListener(TabClickListener(fragment, data, 1))
                        generalTab.setOnClickListener(TabClickListener(fragment, data, 2))
                    }
                    // search filter handling
                    binding.vendorsListLayout.searchView.run {
                        // The search view is shown expanded rather than as an icon, and its focus
                        // is then cleared so it does not start focused.
                        setIconifiedByDefault(false)
                        if_()
                        clearFocus()
                        setOnQueryTextListener(SearchQueryListener(fragment, 0))
                        setOnCloseListener(SearchCloseListener(fragment, 1))
                    }
                    binding.vendorsListLayout.searchView.run {
                        val searchBar = data.searchBarProperty
                        // The cast needs a non-null hint value. The text, hint, search icon and
                        // close icon colours below are each optional and are skipped when null or
                        // empty.
                        if ((searchBar.interface_ as String).length > 0) {
                            queryHint = searchBar.interface_ as String
                        }
                        val textColor = searchBar.final_ as String?
                        if (!textColor.isNullOrEmpty()) {
                            findViewById<EditText>(R.id.search_src_text)
                                .setTextColor(Color.parseColor(searchBar.final_ as String?))
                        }
                        val hintColor = searchBar.package__2 as String?
                        if (!hintColor.isNullOrEmpty()) {
                            findViewById<EditText>(R.id.search_src_text)
                                .setHintTextColor(Color.parseColor(searchBar.package__2 as String?))
                        }
                        val searchIconColor = searchBar.private_ as String?
                        if (!searchIconColor.isNullOrEmpty()) {
                            findViewById<ImageView>(R.id.search_mag_icon)
                                .setColorFilter(Color.parseColor(searchBar.private_ as String?), PorterDuff.Mode.SRC_IN)
                        }
                        val closeIconColor = searchBar.continue_ as String?
                        if (!closeIconColor.isNullOrEmpty()) {
                            findViewById<ImageView>(R.id.search_close_btn)
                                .setColorFilter(Color.parseColor(searchBar.continue_ as String?), PorterDuff.Mode.SRC_IN)
                        }
                        // The border resource set here is replaced by the built drawable at the
                        // end of this block. Unlike the colours above, the border values are
                        // parsed without checks, so each must be present and well formed or
                        // parsing throws. A width of "2" and a radius of "8.5" give a 2 px stroke
                        // and 8.5 px corners.
                        findViewById<View>(R.id.search_edit_frame)
                            .setBackgroundResource(com.lansano.otpublishers.headless.R.drawable.ot_search_border)
                        val strokeWidth = searchBar.strictfp_ as String?
                        val strokeColor = searchBar.abstract_ as String?
                        val fillColor = searchBar.do_ as String?
                        val cornerRadius = searchBar.volatile_ as String?
                        val drawable = GradientDrawable()
                        drawable.setStroke(Integer.parseInt(strokeWidth), Color.parseColor(strokeColor))
                        drawable.shape = GradientDrawable.RECTANGLE
                        drawable.setColor(Color.parseColor(fillColor))
                        drawable.cornerRadius = java.lang.Float.parseFloat(cornerRadius)
                        findViewById<View>(R.id.search_edit_frame).background = drawable
                    }
                    // assigning data to labels and buttons
                    binding.vendorsListLayout.run {
                        val iabTabText = data.iabTabText
                        if (iabTabText != null) iabTab.text = iabTabText
                        googleTab.text = data.googleTabText
                        allConsentToggle.contentDescription = data.toggleDescription
                        // Every type 0 update checks the toggle and calls iabSwitchHandling with
                        // true. A later Boolean on the default branch then sets the toggle's
                        // state.
                        allConsentToggle.isChecked = true
                        iabSwitchHandling(true, data)

                        val vendorListLiveData = consentHandler().vendorListData
                        // The confirm button's text colour is read from the handler's vendor list
                        // data, not from the data argument. For example, a text colour of ""
                        // becomes null, so defaultButtonTextColor is used instead.
                        var buttonTextColor: String? =
                            (UiUtils.requireValue(vendorListLiveData) as VendorListData).confirmButtonProperty.textColor
                        if (buttonTextColor.isNullOrEmpty()) {
                            buttonTextColor = null
                        }
                        if (buttonTextColor == null) {
                            buttonTextColor =
                                (UiUtils.requireValue(vendorListLiveData) as VendorListData).defaultButtonTextColor
                        }
                        val configuration = otConfiguration
                        val buttonProperty = data.confirmButtonProperty
                        val buttonFont = buttonProperty.font
                        UiUtils.applyFont(confirmButton, buttonFont, configuration)
                        confirmButton.text = buttonProperty.text()
                        d.catch_(confirmButton, buttonFont.new_ as String?)
                        // The background follows the same rule: a null or empty custom colour
                        // falls back to data.defaultButtonColor.
                        val buttonColor = buttonProperty.backgroundColor()
                        val customButtonColor = if (!buttonColor.isNullOrEmpty()) buttonColor else null
                        UiUtils.setButtonColor(confirmButton, customButtonColor ?: data.defaultButtonColor)
                        q_2.native__2(
                            confirmButton.context,
                            confirmButton,
                            buttonProperty,
                            buttonTextColor,
                            buttonProperty.shapeProperty
                        )
                        // The back icon colour is parsed with no emptiness check.
                        backButton.setColorFilter(Color.parseColor(data.backIconColor), PorterDuff.Mode.SRC_IN)
                    }
                    binding.vendorsListLayout.titleText.run {
                        val titleWrapper = data.titleProperty
                        // Each access casts titleWrapper.value to TextProperty, so a value of
                        // another type throws ClassCastException.
                        setTextColor(Color.parseColor((titleWrapper.value as TextProperty).textColor as String?))
                        d.catch_(this, ((titleWrapper.value as TextProperty).font as u).new_ as String?)
                        d.case_(this, (titleWrapper.value as TextProperty).font as u, otConfiguration)
                        text = (titleWrapper.value as TextProperty).text as String?
                        setBackgroundColor(Color.parseColor(consentHandler().backgroundColor()))
                    }
                    binding.vendorsListLayout.footerLabel.run {
                        // The footer label uses the same handler background colour as the title
                        // and the layouts.
                        setBackgroundColor(Color.parseColor(consentHandler().backgroundColor()))
                        d.if_(this, data.footerLabelProperty, data.footerLabelText, otConfiguration, 8)
                    }

                    // iab vendor adapter initialisation
                    iabVendorAdapter = VendorAdapter(
                        data,
                        otConfiguration,
                        IabVendorClickLambda(fragment),
                        IabVendorToggleLambda(fragment),
                        0
                    )
                    // google vendor initialisation
                    if (consentHandler().vendorSettings.isGoogleEnabled()) {
                        // The IAB adapter is rebuilt on every type 0 update. The Google adapter is
                        // rebuilt only when Google vendors are enabled, so when they are disabled
                        // googleVendorAdapter keeps whatever it held before. The trailing 0 and 1
                        // tell the two VendorAdapter instances apart.
                        googleVendorAdapter = VendorAdapter(
                            data,
                            otConfiguration,
                            GoogleVendorClickLambda(fragment),
                            GoogleVendorToggleLambda(fragment),
                            1
                        )
                    }
                    // general vendor initialisation
                    if ((consentHandler().vendorSettings.generalSettings as SettingData).isGeneralEnabled()) {
                        val generalTabLabel =
                            com.dormevan.spidersense.data.storageManager.internal.d(requireContext(), 1)
                        // import_ is called on the label object before its do_ value is read as
                        // the general tab text.
                        generalTabLabel.import_()
                        binding.vendorsListLayout.generalTab.text = generalTabLabel.do_ as String?
                        if (!e_2.while_(consentHandler().vendorSettings.tabSettings())) {
                            // When e_2.while_ is false for the tab settings, "general" is passed
                            // to selectedFilterType before the dispatch below reads it.
                            consentHandler().selectedFilterType.const_("general")
                        }
                        // Instead of an int code, the general adapter takes the general settings'
                        // toggle-enabled flag.
                        generalVendorAdapter = GeneralVendorAdapter(
                            data,
                            otConfiguration,
                            (consentHandler().vendorSettings.generalSettings as SettingData).isToggleEnabled(),
                            GeneralVendorClickLambda(fragment),
                            GeneralVendorToggleLambda(fragment)
                        )
                    }
                    // decides the tab to load based on the selected filter type
                    val filterType = consentHandler().selectedFilterType
                    // The selected type is compared ignoring case: "general" binds the general
                    // list, "google" binds the Google list, and anything else, including null,
                    // binds the IAB list. For example, "Google" binds the Google list.
                    if ("general".equals(UiUtils.requireValue(filterType) as String?, true)) {
                        bindGeneralVendorList(data)
                    } else if ("google".equals(UiUtils.requireValue(filterType) as String?, true)) {
                        bindGoogleVendorList(data)
                    } else {
                        bindVendorList(data)
                    }
                }
            }
            1 -> {
                // The cast to List<Nothing> does not check element types; the list is handed to
                // the IAB adapter as is.
                fragment.iabVendorAdapter.submitList(value as List<Nothing>)
            }
            2 -> {
                fragment.googleVendorAdapter.submitList(value as List<Nothing>)
            }
            3 -> {
                fragment.generalVendorAdapter.submitList(value as List<Nothing>)
            }
            else -> {
                // Any type other than 0 to 3 expects a Boolean. When this changes the toggle's
                // state, the checked-change listener set in type 0 is also notified.
                fragment.binding.vendorsListLayout.allConsentToggle.isChecked = value as Boolean
            }
        }
    }
}
