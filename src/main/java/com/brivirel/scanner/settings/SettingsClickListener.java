/*
 * Single listener class for several settings preferences; the id given at construction picks the
 * behaviour. As a change handler, ids 0 to 2 each write the new Boolean into one delegated
 * AppSettings property. Any other id first resets the stored assistant-dismiss time to 0 and then
 * writes the assistant-dismissed flag. As a click handler, id 4 opens help, id 5 opens privacy
 * settings, and any other id opens the rate-review screen.
 */
package com.brivirel.scanner.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.help.HelpActivity;
import com.brivirel.scanner.legal.PrivacySettingsActivity;
import com.brivirel.scanner.rateReview.RateReviewActivity;
import com.safedk.android.utils.Logger;

import java.io.Serializable;

import kotlin.reflect.w;

import kotlinx.coroutines.c0;

public final class SettingsClickListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Both handlers switch on the same id, so an id reaches its intended case only in the callback
     * it was registered for; for example, id 4 arriving at do_ falls into its default branch.
     */
    public final int id;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment screenFragment, int registerPreferenceFlow) {
        this.id = registerPreferenceFlow;
        this.fragment = screenFragment;
    }

    @Override
    public final void do_(Serializable serializable) {
        switch (this.id) {
            case 0:
                // Reading the marker triggers class initialization
                int i = SettingsFragment.INIT_MARKER;
                // The unboxing cast needs a Boolean value; a null throws NullPointerException and
                // another type throws ClassCastException.
                boolean checked = (Boolean) serializable;
                AppSettings appSettings = (AppSettings) this.fragment.appSettings;
                // The index selects this property's entry in AppSettings.delegatedProperties and
                // is passed to setValue with the value; it must stay aligned with that array.
                w property = AppSettings.delegatedProperties[1];
                appSettings.preferenceChecked.setValue(appSettings, checked, property);
                return;
            case 1:
                int i2 = SettingsFragment.INIT_MARKER;
                boolean checked2 = (Boolean) serializable;
                AppSettings appSettings2 = (AppSettings) this.fragment.appSettings;
                w property2 = AppSettings.delegatedProperties[2];
                appSettings2.hasTakenPhoto.setValue(appSettings2, checked2, property2);
                return;
            case 2:
                int i3 = SettingsFragment.INIT_MARKER;
                boolean checked3 = (Boolean) serializable;
                AppSettings appSettings3 = (AppSettings) this.fragment.appSettings;
                w property3 = AppSettings.delegatedProperties[10];
                appSettings3.payFlow.setValue(appSettings3, checked3, property3);
                return;
            default:
                int i4 = SettingsFragment.INIT_MARKER;
                // The value stays boxed until the next assignment, so a null value fails only
                // after the dismiss time has already been reset.
                Boolean dismissed = (Boolean) serializable;
                AppSettings appSettings4 = (AppSettings) this.fragment.appSettings;
                // This putInt call takes the value first and the key second, so 0 is stored under
                // time_of_dismiss_assistant.
                appSettings4.prefs.putInt(0, "time_of_dismiss_assistant");
                boolean checked4 = dismissed;
                w property4 = AppSettings.delegatedProperties[17];
                appSettings4.assistantDismissed.setValue(appSettings4, checked4, property4);
                return;
        }
    }

    @Override
    public final void try_(Preference preference) {
        switch (this.id) {
            // The intent is built from the preference's context but started through the fragment.
            case 4:
                int fragmentInit = SettingsFragment.INIT_MARKER;
                int i = HelpActivity.INIT_MARKER;
                Context context = preference.do_;
                Intent intent = new Intent(context, HelpActivity.class);
                // Only the help branch catches ActivityNotFoundException; it then passes
                // error_no_activity_for_action to c0.switch_, but only if the fragment still has a
                // context.
                try {
                    safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(this.fragment, intent);
                } catch (ActivityNotFoundException e) {
                    Context context2 = this.fragment.getContext();
                    if (context2 != null) {
                        c0.switch_(context2, R.string.error_no_activity_for_action, 1);
                    }
                }
                return;
            case 5:
                int fragmentInit2 = SettingsFragment.INIT_MARKER;
                int i2 = PrivacySettingsActivity.INIT_MARKER;
                // requireActivity throws IllegalStateException when the fragment is detached,
                // unlike the null checks in the other two branches.
                FragmentActivity activity = this.fragment.requireActivity();
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, new Intent(activity, PrivacySettingsActivity.class));
                return;
            default:
                int fragmentInit3 = SettingsFragment.INIT_MARKER;
                Context context3 = this.fragment.getContext();
                // The rate-review screen is skipped entirely when the fragment has no context.
                if (context3 != null) {
                    Intent intent2 = new Intent(context3, RateReviewActivity.class);
                    intent2.addFlags(268435456);
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context3, intent2);
                }
                return;
        }
    }

    /**
     * Each wrapper logs the call through Logger.d, then starts the activity only for a non-null
     * intent; every caller here passes a newly built one.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Same as the Activity wrapper, but starts the activity through a plain Context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Same as the Activity wrapper, but starts the activity through the Fragment.
     */
    public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

}
