// Stand-in for the consent SDK's UI event listener (com.lansano.otpublishers, not served): the callbacks the app overrides.
package com.lansano.otpublishers.headless.Public;

import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

public abstract class OTEventListener {
    public abstract void allSDKViewsDismissed(String closeEvent);

    public abstract void onBannerClickedAcceptAll();

    public abstract void onBannerClickedRejectAll();

    public abstract void onHideBanner();

    public abstract void onHidePreferenceCenter();

    public abstract void onHideVendorList();

    public abstract void onPreferenceCenterAcceptAll();

    public abstract void onPreferenceCenterConfirmChoices();

    public abstract void onPreferenceCenterPurposeConsentChanged(String categoryName, int status);

    public abstract void onPreferenceCenterPurposeLegitimateInterestChanged(String categoryName, int status);

    public abstract void onPreferenceCenterRejectAll();

    public abstract void onShowBanner(OTUIDisplayReason displayReason);

    public abstract void onShowPreferenceCenter(OTUIDisplayReason displayReason);

    public abstract void onShowVendorList();

    public abstract void onVendorConfirmChoices();

    public abstract void onVendorListVendorConsentChanged(String vendorId, int status);

    public abstract void onVendorListVendorLegitimateInterestChanged(String vendorId, int status);
}
