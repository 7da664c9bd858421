/*
 * Opens a SharedPreferences file named ForcedTrialEligibility once, at construction, and exposes
 * it through a public field; no keys are read or written here.
 */
package com.brivirel.scanner.bsplibs.secretmenu.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivirel.scanner.bsplibs.secretmenu.ForcedTrialEligibilityStore;

public final class ForcedTrialEligibilityStoreImpl implements ForcedTrialEligibilityStore {
    public final SharedPreferences preferences;

    public ForcedTrialEligibilityStoreImpl(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.preferences = context.getSharedPreferences("ForcedTrialEligibility", 0);
    }
}
