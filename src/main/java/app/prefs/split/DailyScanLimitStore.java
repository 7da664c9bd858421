package app.prefs.split;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The preferences the consent storage writes to. Kind 0 (the one its callers use) is the app's
 * default shared preferences, where the IAB keys are expected.
 */
public final class DailyScanLimitStore {

    public final SharedPreferences preferences;

    public DailyScanLimitStore(Context context, int kind) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
