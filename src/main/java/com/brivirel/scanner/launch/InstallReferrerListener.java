/*
 * Receives the result of the install referrer client's connection attempt and, on success, reads
 * the referrer string and passes it to the launcher activity with the flag true. The client and
 * the activity are fixed at construction, and the same client is used to read the referrer and to
 * close the connection.
 */
package com.brivirel.scanner.launch;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public final class InstallReferrerListener implements InstallReferrerStateListener {

    public final InstallReferrerClient referrerClient;
    public final LauncherActivity activity;

    public InstallReferrerListener(InstallReferrerClient installReferrerClient, LauncherActivity launcherActivity) {
        this.referrerClient = installReferrerClient;
        this.activity = launcherActivity;
    }

    /**
     * Losing the service connection is ignored, and no reconnect is attempted.
     */
    @Override // com.android.installreferrer.api.InstallReferrerStateListener
    public final void onInstallReferrerServiceDisconnected() {
    }

    @Override // com.android.installreferrer.api.InstallReferrerStateListener
    public final void onInstallReferrerSetupFinished(int responseCode) {
        InstallReferrerClient installReferrerClient = this.referrerClient;
        // Any result other than OK is ignored, and the connection is left open.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                ReferrerDetails installReferrer = installReferrerClient.getInstallReferrer();
                String referrer = installReferrer.getInstallReferrer();
                LauncherActivity.handleReferrer(this.activity, true, referrer);
                // The connection is closed only after the referrer has been handed over. A
                // RemoteException from any of these calls skips endConnection and only prints the
                // stack trace.
                installReferrerClient.endConnection();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
