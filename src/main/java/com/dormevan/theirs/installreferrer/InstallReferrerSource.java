/*
 * Holds a Context for install-referrer work, fixed at construction.
 */
package com.dormevan.theirs.installreferrer;

import android.content.Context;

public final class InstallReferrerSource {
    public final Context context;

    public InstallReferrerSource(Context context) {
        this.context = context;
    }
}
