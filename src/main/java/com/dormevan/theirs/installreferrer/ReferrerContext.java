/*
 * Holds the Android context that InstallReferrerRepositoryProvider passes on to
 * TrackInstallReferrerDataUseCase.
 */
package com.dormevan.theirs.installreferrer;

import android.content.Context;

public final class ReferrerContext {
    public final Context context;

    public ReferrerContext(final Context context) {
        this.context = context;
    }
}
