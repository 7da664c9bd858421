/*
 * Preference click handler that opens a dialog chosen by the destination code: 0 opens the scan
 * quality dialog, and any other value opens the filter dialog. It navigates only when the
 * preference's context is a NavigatorActivity; otherwise nothing happens.
 */
package com.brivirel.scanner.settings;

import android.content.Context;

import androidx.preference.Preference;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.app.R;

public final class NavigatingPreferenceClickListener implements Preference.OnPreferenceClickListener {

    public final int destination;
    public final Preference preference;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch(this.destination) {
        case 0: {
            // The activity is taken from the preference's context on each click rather than
            // stored.
            Context context = this.preference.getContext();
            NavigatorActivity activity = null;
            if (context instanceof NavigatorActivity) {
                activity = (NavigatorActivity)context;
            }

            if (activity != null) {
                activity.navigateTo(R.id.action_scanQualityDialogFragment);
            }
            // Returning true marks the click as handled, even when no navigation took place.
            return true;
        }
        default: {
            Context context = this.preference.getContext();
            NavigatorActivity activity = null;
            if (context instanceof NavigatorActivity) {
                activity = (NavigatorActivity)context;
            }

            if (activity != null) {
                activity.navigateTo(R.id.action_filterDialogFragment);
            }
            // Any destination other than 0, including negative values, ends here.
            return true;
        }
        }

    }

    public NavigatingPreferenceClickListener(Preference preference, int destination) {
        this.destination = destination;
        this.preference = preference;
    }

}
