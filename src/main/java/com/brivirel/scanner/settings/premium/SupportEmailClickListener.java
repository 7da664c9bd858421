/*
 * Handles clicks inside CurrentPlanDialogFragment: action 0 opens a support e-mail draft whose
 * address, subject and body come from the dialog's string resources and supportEmailBody, and
 * every action ends by dismissing the dialog. When no app can take the e-mail, the
 * error_no_activity_for_action message is passed to c0.switch_ instead, provided the dialog still
 * has a context.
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

import java.util.ArrayList;

import kotlinx.coroutines.c0;

public final class SupportEmailClickListener implements View.OnClickListener {
    public final int action;
    public final CurrentPlanDialogFragment dialog;

    public SupportEmailClickListener(CurrentPlanDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CurrentPlanDialogFragment dialog = this.dialog;
        switch (action) {
            case 0:
                {
                    int marker = CurrentPlanDialogFragment.classInitMarker;
                    FragmentActivity activity = dialog.getActivity();
                    Intent intent;
                    // Without an attached activity no intent is built and the click only dismisses
                    // the dialog.
                    if (activity != null) {
                        // Compose a support e-mail that is sent through a mailto: handler
                        String string = dialog.getString(R.string.support_email_address);
                        ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(activity);
                        // The recipient list is created on first use and the address is appended
                        // to it.
                        if (builder.for_ == null) {
                            builder.for_ = new ArrayList();
                        }
                        builder.for_.add(string);
                        String subject = dialog.getString(R.string.support_email_subject);
                        // Subject, MIME type and body are put straight onto the builder's own
                        // intent before if_() produces the final one.
                        Intent builderIntent = builder.if_;
                        builderIntent.putExtra("android.intent.extra.SUBJECT", subject);
                        builderIntent.setType("text/plain");
                        builderIntent.putExtra("android.intent.extra.TEXT", (CharSequence) (String) dialog.supportEmailBody.getValue());
                        intent = builder.if_();
                        // Switching to ACTION_SENDTO with a bare mailto: URI after building
                        // narrows the handlers to e-mail apps, while the recipient, subject and
                        // body extras stay on the intent.
                        intent.setData(Uri.parse("mailto:"));
                        intent.setAction("android.intent.action.SENDTO");
                    } else {
                        intent = null;
                    }
                    if (intent != null) {
                        try {
                            safedkFragmentStartActivity(dialog, intent);
                        } catch (ActivityNotFoundException unused) {
                            Context context = dialog.getContext();
                            if (context != null) {
                                c0.switch_(context, R.string.error_no_activity_for_action, 1);
                            }
                        }
                    }
                    dialog.dismiss();
                    return;
                }
            // Any action other than 0 only closes the dialog.
            default:
                {
                    int marker = CurrentPlanDialogFragment.classInitMarker;
                    dialog.dismiss();
                    return;
                }
        }
    }

    /**
     * Logs the call, then starts the activity from the fragment; a null intent is ignored after
     * logging.
     */
    public static void safedkFragmentStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
