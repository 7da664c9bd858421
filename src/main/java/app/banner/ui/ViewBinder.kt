/*
 * Builds a FragmentOtBannerBinding from the banner layout's root view by looking up each required
 * child by id and passing all of them to the binding constructor in one call. A lookup that finds
 * nothing throws NullPointerException naming the missing resource, so a layout lacking any
 * required view fails on the first binding access rather than later. The root itself is cast to
 * RelativeLayout instead of looked up.
 */
package app.banner.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.databinding.FragmentOtBannerBinding

/**
 * Implemented as a function type so it can be passed directly as the binding factory.
 */
object ViewBinder : (View) -> FragmentOtBannerBinding {

    /**
     * Lookups run top to bottom, so when several views are missing only the first one in this
     * order is reported.
     */
    override fun invoke(view: View): FragmentOtBannerBinding {
        val alertNoticeText = view.findViewById<TextView>(R.id.alert_notice_text) ?: missing(view, R.id.alert_notice_text)
        val bannerAdditionalDescAfterDesc = view.findViewById<TextView>(R.id.banner_additional_desc_after_desc) ?: missing(view, R.id.banner_additional_desc_after_desc)
        val bannerAdditionalDescAfterDpd = view.findViewById<TextView>(R.id.banner_additional_desc_after_dpd) ?: missing(view, R.id.banner_additional_desc_after_dpd)
        val bannerAdditionalDescAfterTitle = view.findViewById<TextView>(R.id.banner_additional_desc_after_title) ?: missing(view, R.id.banner_additional_desc_after_title)
        val bannerIabDesc = view.findViewById<TextView>(R.id.banner_IAB_desc) ?: missing(view, R.id.banner_IAB_desc)
        val bannerIabTitle = view.findViewById<TextView>(R.id.banner_IAB_title) ?: missing(view, R.id.banner_IAB_title)
        // The root is cast, not searched; a root of another type throws ClassCastException.
        val bannerLayout = view as RelativeLayout
        val bannerLogo = view.findViewById<ImageView>(R.id.banner_logo) ?: missing(view, R.id.banner_logo)
        val bannerTitle = view.findViewById<TextView>(R.id.banner_title) ?: missing(view, R.id.banner_title)
        val bannerTopLayout = view.findViewById<LinearLayout>(R.id.banner_top_layout) ?: missing(view, R.id.banner_top_layout)
        val btnAcceptCookies = view.findViewById<Button>(R.id.btn_accept_cookies) ?: missing(view, R.id.btn_accept_cookies)
        val btnRejectCookies = view.findViewById<Button>(R.id.btn_reject_cookies) ?: missing(view, R.id.btn_reject_cookies)
        val buttonLayout = view.findViewById<LinearLayout>(R.id.button_layout) ?: missing(view, R.id.button_layout)
        val closeBanner = view.findViewById<ImageView>(R.id.close_banner) ?: missing(view, R.id.close_banner)
        val closeBannerButton = view.findViewById<Button>(R.id.close_banner_button) ?: missing(view, R.id.close_banner_button)
        val closeBannerText = view.findViewById<TextView>(R.id.close_banner_text) ?: missing(view, R.id.close_banner_text)
        val cookiePolicyBanner = view.findViewById<TextView>(R.id.cookie_policy_banner) ?: missing(view, R.id.cookie_policy_banner)
        val cookiesSetting = view.findViewById<TextView>(R.id.cookies_setting) ?: missing(view, R.id.cookies_setting)
        val cookiesSettingButton = view.findViewById<Button>(R.id.cookies_setting_button) ?: missing(view, R.id.cookies_setting_button)
        val cookiesTextLayout = view.findViewById<ScrollView>(R.id.cookies_text_layout) ?: missing(view, R.id.cookies_text_layout)
        // Required to be present, but not kept in the binding.
        view.findViewById<LinearLayout>(R.id.floating_button_layout) ?: missing(view, R.id.floating_button_layout)
        val showVendorsList = view.findViewById<TextView>(R.id.show_vendors_list) ?: missing(view, R.id.show_vendors_list)
        val smallBannerClose = view.findViewById<ImageView>(R.id.small_banner_close) ?: missing(view, R.id.small_banner_close)
        val smallBannerTitle = view.findViewById<TextView>(R.id.small_banner_title) ?: missing(view, R.id.small_banner_title)
        val smallBannerTopLayout = view.findViewById<RelativeLayout>(R.id.small_banner_top_layout) ?: missing(view, R.id.small_banner_top_layout)
        // The arguments are positional and must follow the binding constructor's parameter order;
        // two swapped views of the same type would still compile.
        return FragmentOtBannerBinding(
            alertNoticeText,
            bannerAdditionalDescAfterDesc,
            bannerAdditionalDescAfterDpd,
            bannerAdditionalDescAfterTitle,
            bannerIabDesc,
            bannerIabTitle,
            bannerLayout,
            bannerLogo,
            bannerTitle,
            bannerTopLayout,
            btnAcceptCookies,
            btnRejectCookies,
            buttonLayout,
            closeBanner,
            closeBannerButton,
            closeBannerText,
            cookiePolicyBanner,
            cookiesSetting,
            cookiesSettingButton,
            cookiesTextLayout,
            showVendorsList,
            smallBannerClose,
            smallBannerTitle,
            smallBannerTopLayout,
        )
    }

    /**
     * Returning Nothing lets each elvis expression above give a non-null view of the requested
     * type.
     */
    private fun missing(
        view: View,
        id: Int,
    ): Nothing {
        // getResourceName gives the full "package:type/entry" name, and throws
        // Resources.NotFoundException if the id is unknown.
        val resName: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resName")
    }
}
