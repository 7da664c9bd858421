package com.brivirel.scanner.premium.canceledTrial;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

public final class CanceledTrialStorage {

    public final SharedPreferences preferences;

    public CanceledTrialStorage(Context context) {
        this.preferences = context.getSharedPreferences("not_canceled_trials", 0);
    }

    /**
     * This never returns null; a missing key gives an empty set. A set returned by
     * SharedPreferences must not be modified in place, so callers get a copy to edit and write back.
     */
    public final Set<String> getNotCanceledTrials() {
        Set<String> stringSet = this.preferences.getStringSet("not_canceled_trials_set", new LinkedHashSet());
        return stringSet == null ? new LinkedHashSet() : new LinkedHashSet<>(stringSet);
    }
}
