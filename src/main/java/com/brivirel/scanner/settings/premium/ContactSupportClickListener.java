/*
 * Handles clicks on the current-plan dialog's buttons, and the action id fixed at construction
 * picks the behavior. Id 0 builds a mailto intent to the support address, with a subject and the
 * dialog's device info as the body, and starts it. If no app can take the intent, it reports an
 * error string through com.bumptech.glide.d.r. It then dismisses the dialog. Any other id only
 * dismisses.
 */
package com.brivirel.scanner.settings.premium;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ShareCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivirel.scanner.app.R;
import com.safedk.android.utils.Logger;

public final class ContactSupportClickListener implements View.OnClickListener {
    public final int actionId;
    public final CurrentPlanDialogFragment dialogFragment;

    public ContactSupportClickListener(CurrentPlanDialogFragment dialogFragment, int i) {
        this.actionId = i;
        this.dialogFragment = dialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                CurrentPlanDialogFragment currentPlanDialogFragment = this.dialogFragment;
                int i = CurrentPlanDialogFragment.DEFAULT_VALUE;
                FragmentActivity activity = currentPlanDialogFragment.getActivity();
                // This is null when the fragment has no activity, and then nothing is started but
                // the dialog is still dismissed; SENDTO with mailto: data limits the handlers to
                // apps that accept email addresses.
                Intent composeEmail = activity == null ? null : new ShareCompat.IntentBuilder(activity).addEmailTo(currentPlanDialogFragment.getString(R.string.support_email_address)).setSubject(currentPlanDialogFragment.getString(R.string.support_email_subject)).setType("text/plain").setText((String) currentPlanDialogFragment.deviceInfo.getValue()).getIntent().setData(Uri.parse("mailto:")).setAction("android.intent.action.SENDTO");
                if (composeEmail != null) {
                    try {
                        safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(currentPlanDialogFragment, composeEmail);
                    } catch (ActivityNotFoundException unused) {
                        Context context = currentPlanDialogFragment.getContext();
                        if (context != null) {
                            com.bumptech.glide.d.r(context, R.string.error_no_activity_for_action, 1);
                        }
                    }
                }
                // Dismisses whether sending succeeded, failed or was skipped.
                currentPlanDialogFragment.dismiss();
                return;
            default:
                CurrentPlanDialogFragment currentPlanDialogFragment2 = this.dialogFragment;
                int i2 = CurrentPlanDialogFragment.DEFAULT_VALUE;
                currentPlanDialogFragment2.dismiss();
                return;
        }
    }

    /**
     * Logs the call and then starts the activity from the fragment; a null intent returns after
     * logging without starting anything.
     */
    public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
