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

    @Override // com.android.installreferrer.api.InstallReferrerStateListener
    public final void onInstallReferrerServiceDisconnected() {
    }

    @Override // com.android.installreferrer.api.InstallReferrerStateListener
    public final void onInstallReferrerSetupFinished(int i) {
        InstallReferrerClient installReferrerClient = this.referrerClient;
        // 0 is the OK setup response. Any other result is ignored, and the connection is left
        // open.
        if (i == 0) {
            try {
                ReferrerDetails installReferrer = installReferrerClient.getInstallReferrer();
                String installReferrer2 = installReferrer.getInstallReferrer();
                LauncherActivity.handleReferrer(this.activity, installReferrer.getGooglePlayInstantParam(), installReferrer2);
                // The connection ends only after a successful read. A RemoteException skips
                // endConnection and just prints the trace.
                installReferrerClient.endConnection();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
