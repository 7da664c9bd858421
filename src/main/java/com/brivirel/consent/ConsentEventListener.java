/*
 * Reacts to consent SDK callbacks by passing them on to ConsentManager's registered
 * ConsentListener objects and sending analytics events through BigFoot. Every accept, reject and
 * confirm callback goes through notifyConsentChanged, which tells the listeners first and then
 * reports a granted or denied status read from the shared ConsentManager.sdk. Showing the banner
 * sends a shown event and then calls onShow. Closing all views may first save a reject-all
 * consent. Callbacks for hiding views, showing the other screens and per-purpose or per-vendor
 * toggles do nothing.
 */
package com.brivirel.consent;

import com.brivirel.bigfoot.BigFoot;
import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentChangedEvent;
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentShownEvent;
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentStatus;
import com.brivirel.consent.analytics.ConsentAnalytics;
import com.lansano.otpublishers.headless.Public.OTEventListener;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

import java.util.Iterator;

import kotlin.text.StringsKt;

public final class ConsentEventListener extends OTEventListener {
    /**
     * Listeners are told about the change before the analytics event is built, so they are
     * notified even if building or sending the event fails afterwards.
     */
    public static void notifyConsentChanged() {
        Iterator it = ConsentManager.listeners.iterator();
        while (it.hasNext()) {
            ((ConsentListener) it.next()).onConsentChanged();
        }
        ConsentAnalytics consentAnalytics = ConsentManager.analytics.getValue();
        OTPublishersHeadlessSDK oTPublishersHeadlessSDK = ConsentManager.sdk;
        consentAnalytics.getClass();
        // The status is GRANTED only when an SDK instance exists and returns exactly 1 for group
        // "C0019". A null SDK, or any other value such as 0, gives DENIED.
        BigFootEvent event = new GdprConsentChangedEvent((oTPublishersHeadlessSDK != null && oTPublishersHeadlessSDK.getConsentStatusForGroupId("C0019") == 1) ? GdprConsentStatus.GRANTED : GdprConsentStatus.DENIED);
        event.sdkVersion = "com.brivirel.platforms.consent:2.68.4";
        BigFoot.send(event);
    }

    public final void allSDKViewsDismissed(String closeEvent) {
        // The match ignores case and needs only the prefix, so "Banner - Close X" also matches.
        // Any other close event skips both the save and the change notice.
        if (StringsKt.startsWith(closeEvent, "banner - close", true)) {
            OTPublishersHeadlessSDK oTPublishersHeadlessSDK = ConsentManager.sdk;
            if (oTPublishersHeadlessSDK != null) {
                // This path stores a reject-all consent before the listeners hear about the
                // change. With no SDK nothing is saved, but the change notice still goes out.
                oTPublishersHeadlessSDK.saveConsent("Banner - Reject All");
            }
            notifyConsentChanged();
        }
        // onDismiss reaches every listener on every close event, and it comes after any change
        // notice sent above.
        Iterator it = ConsentManager.listeners.iterator();
        while (it.hasNext()) {
            ((ConsentListener) it.next()).onDismiss();
        }
    }

    public final void onBannerClickedAcceptAll() {
        notifyConsentChanged();
    }

    public final void onBannerClickedRejectAll() {
        notifyConsentChanged();
    }

    public final void onPreferenceCenterAcceptAll() {
        notifyConsentChanged();
    }

    public final void onPreferenceCenterConfirmChoices() {
        notifyConsentChanged();
    }

    public final void onPreferenceCenterRejectAll() {
        notifyConsentChanged();
    }

    public final void onShowBanner(OTUIDisplayReason displayReason) {
        ConsentManager.analytics.getValue().getClass();
        // The shown event is sent before any listener receives onShow.
        BigFootEvent event = new GdprConsentShownEvent();
        event.sdkVersion = "com.brivirel.platforms.consent:2.68.4";
        BigFoot.send(event);
        Iterator it = ConsentManager.listeners.iterator();
        while (it.hasNext()) {
            ((ConsentListener) it.next()).onShow();
        }
    }

    public final void onVendorConfirmChoices() {
        notifyConsentChanged();
    }

    /**
     * This and the remaining hide, show and toggle callbacks are empty, so only the accept, reject
     * and confirm paths above report consent changes.
     */
    public final void onHideBanner() {
    }

    public final void onHidePreferenceCenter() {
    }

    public final void onHideVendorList() {
    }

    public final void onPreferenceCenterPurposeConsentChanged(String categoryName, int status) {
    }

    public final void onPreferenceCenterPurposeLegitimateInterestChanged(String categoryName, int status) {
    }

    public final void onShowPreferenceCenter(OTUIDisplayReason displayReason) {
    }

    public final void onShowVendorList() {
    }

    public final void onVendorListVendorConsentChanged(String vendorId, int status) {
    }

    public final void onVendorListVendorLegitimateInterestChanged(String vendorId, int status) {
    }
}
