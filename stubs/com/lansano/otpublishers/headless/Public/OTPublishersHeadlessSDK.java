// Stand-in for the consent SDK's headless entry point (com.lansano.otpublishers, not served): the called members only; a plain accept/reject banner, its choices kept in the app's preferences.
package com.lansano.otpublishers.headless.Public;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;

import java.util.ArrayList;
import java.util.List;

public class OTPublishersHeadlessSDK {
    private static final String DEFAULT_GROUP = "C0019";

    private final Context context;
    private final SharedPreferences prefs;
    private final List<OTEventListener> listeners = new ArrayList<>();

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("ot_consent_stand_in", Context.MODE_PRIVATE);
    }

    public void addEventListener(OTEventListener listener) {
        listeners.add(listener);
    }

    /** Answers at once: success when a domain URL and id are given, else failure. */
    public void startSDK(String domainUrl, String domainId, String language, OTSdkParams params, OTCallback callback) {
        if (domainUrl == null || domainUrl.isEmpty() || domainId == null || domainId.isEmpty()) {
            callback.onFailure(new OTResponse(400, "Domain URL or id missing"));
        } else {
            callback.onSuccess(new OTResponse(200, "Consent data loaded"));
        }
    }

    /** No region rule asks for the banner here (the stand-in knows no user region); the app can still show it. */
    public boolean shouldShowBanner() {
        return false;
    }

    public int isBannerShown(Context context) {
        return prefs.getBoolean("banner_shown", false) ? 1 : 0;
    }

    /** 1 given, 0 refused, -1 not yet decided. */
    public int getConsentStatusForGroupId(String groupId) {
        return prefs.getInt("group_" + groupId, -1);
    }

    /** Broadcasts the purpose choice to the app under the purpose id. */
    public void updateUCPurposeConsent(String purposeId, boolean consent) {
        int status = consent ? 1 : 0;
        Intent intent = new Intent(purposeId).setPackage(context.getPackageName());
        intent.putExtra("OT_UCP_EVENT_STATUS", "{\"status\":" + status + "}");
        context.sendBroadcast(intent);
    }

    /** "... Allow All" gives the default group, any other save refuses it. */
    public void saveConsent(String interactionType) {
        int status = interactionType != null && interactionType.endsWith("Allow All") ? 1 : 0;
        prefs.edit().putInt("group_" + DEFAULT_GROUP, status).apply();
    }

    /** Shows a plain banner: "Accept all" / "Reject all"; backing out closes it. */
    public void showBannerUI(AppCompatActivity activity) {
        prefs.edit().putBoolean("banner_shown", true).apply();
        for (OTEventListener listener : new ArrayList<>(listeners)) {
            listener.onShowBanner(new OTUIDisplayReason());
        }
        new AlertDialog.Builder(activity)
            .setTitle("Your privacy choices")
            .setMessage("We and our partners use data to personalise ads and measure the app.")
            .setPositiveButton("Accept all", (dialog, which) -> {
                saveConsent("Banner - Allow All");
                for (OTEventListener listener : new ArrayList<>(listeners)) {
                    listener.onBannerClickedAcceptAll();
                }
                dismissed("Banner - Allow All");
            })
            .setNegativeButton("Reject all", (dialog, which) -> {
                saveConsent("Banner - Reject All");
                for (OTEventListener listener : new ArrayList<>(listeners)) {
                    listener.onBannerClickedRejectAll();
                }
                dismissed("Banner - Reject All");
            })
            .setOnCancelListener(dialog -> {
                dismissed("Banner - Close");
            })
            .show();
    }

    private void dismissed(String closeEvent) {
        for (OTEventListener listener : new ArrayList<>(listeners)) {
            listener.allSDKViewsDismissed(closeEvent);
        }
    }
}
