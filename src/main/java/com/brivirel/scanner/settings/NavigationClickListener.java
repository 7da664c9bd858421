/*
 * Preference click handler that opens a dialog from the settings screen. An id of 0 goes to the
 * scan-quality dialog action, and any other id goes to the filter dialog action. Navigation runs
 * only when the preference's context is a NavigatorActivity; otherwise the click is consumed with
 * no effect.
 */
package com.brivirel.scanner.settings;

import android.content.Context;

import androidx.preference.Preference;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.app.R;

public final class NavigationClickListener implements Preference.OnPreferenceClickListener {

    public final int id;
    public final Preference preference;

    /**
     * flow picks the branch in try_, and preference supplies the context used to find the
     * activity.
     */
    public NavigationClickListener(Preference preference, int flow) {
        this.id = flow;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference preference2) {
        try_(preference2);
        // Returning true marks the click as handled even when no navigation happened.
        return true;
    }

    public final void try_(Preference preference2) {
        NavigatorActivity navigatorActivity;
        switch (this.id) {
            case 0:
                int i = SettingsFragment.INIT_MARKER;
                Context context = this.preference.getContext();
                // Any other kind of context leaves navigatorActivity null, so nothing is opened.
                if (context instanceof NavigatorActivity) {
                    navigatorActivity = (NavigatorActivity) context;
                } else {
                    navigatorActivity = null;
                }
                if (navigatorActivity != null) {
                    androidx.datastore.preferences.protobuf.a_2.public_(R.id.action_scanQualityDialogFragment,
                            navigatorActivity);
                }
                return;
            // Every id other than 0 lands here, so ids such as 1 or 7 all open the filter dialog.
            default:
                int i2 = SettingsFragment.INIT_MARKER;
                Context context2 = this.preference.getContext();
                if (context2 instanceof NavigatorActivity) {
                    navigatorActivity = (NavigatorActivity) context2;
                } else {
                    navigatorActivity = null;
                }
                if (navigatorActivity != null) {
                    androidx.datastore.preferences.protobuf.a_2.public_(R.id.action_filterDialogFragment,
                            navigatorActivity);
                }
                return;
        }
    }
}
