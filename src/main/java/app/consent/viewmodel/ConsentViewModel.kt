package app.consent.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.model.BannerData
import app.support.BannerLink
import app.support.CalendarItemStyle
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

// Holds the banner data and exposes text values read from it.
class ConsentViewModel(
    application: Application,
    val sdk: OTPublishersHeadlessSDK,
    val preferences: SharedPreferences,
) : AndroidViewModel(application)
{
    /**
     * Accessors cast this value to BannerData?, so only a BannerData or null may be posted; any
     * other type throws ClassCastException.
     */
    val stateLiveData = MutableLiveData<Any?>()

    // Same LiveData instance as stateLiveData.
    val cachedStateLiveData  = stateLiveData



    // ---------- view-side accessors ----------

    // Value of the banner link; falls back to bannerMpButtonTextColor when
    // the link value is missing or empty.
    fun getPrivacyPolicyUrl(): String? {
        // With no value posted, both the link and the fallback are null, so null is returned.
        val source = cachedStateLiveData.value as BannerData?
        return (source?.otBannerUiProperty?.showPreferencesButtonProperty as BannerLink?)?.url()
            ?.takeIf { it.isNotEmpty() }
            ?: (cachedStateLiveData.value as BannerData?)?.bannerMpButtonTextColor
    }

    // Text color of the summary description property; falls back to the
    // banner data's textColor when it is missing or empty.
    fun getBannerUrl(): String? =
        (((cachedStateLiveData.value as BannerData?)
            ?.otBannerUiProperty?.summaryAdditionalDescriptionTextProperty as CalendarItemStyle?)
            ?.textColor as String?)
            ?.takeIf { it.isNotEmpty() }
                        ?: (cachedStateLiveData.value as BannerData?)?.textColor


}
