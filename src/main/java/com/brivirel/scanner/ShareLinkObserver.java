/*
 * One observer class serves three kinds of observed values on a NavigatorActivity, and kind
 * chooses how each value is handled. Kind 0 navigates to action_generateLinkDialog on true, and
 * kind 1 reacts to any non-null value through c0.switch_. Any other kind shares the emitted string
 * as plain text through a chooser. Null values are ignored in every branch. Each branch casts to
 * the value type it expects, so attaching the observer to values of another type throws
 * ClassCastException.
 */
package com.brivirel.scanner;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.Observer;

import com.brivirel.scanner.app.R;
import com.safedk.android.utils.Logger;

import kotlinx.coroutines.c0;

public final class ShareLinkObserver implements Observer {
    public final int kind;
    public final NavigatorActivity activity;

    public ShareLinkObserver(NavigatorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        NavigatorActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Only a non-null true navigates; false and null change nothing.
                if (obj != null && (Boolean) obj) {
                    activity.navigateToAction(R.id.action_generateLinkDialog);
                }
                return;
            case 1:
                if (obj != null) {
                    c0.switch_(activity, R.string.could_not_get_link, 0);
                }
                return;
            default:
                if (obj != null) {
                    String str = (String) obj;
                    // The broadcast is made explicit by setting the package, and its IntentSender
                    // goes to the chooser, which sends it when the user picks a target.
                    Intent intent = new Intent("EXPORT_TRACK_LINK_ACTION");
                    intent.setPackage("com.brivirel.scanner.app");
                    // Uses request code 5; the flag value depends on the platform, with SDK 31 and
                    // later getting the first constant and earlier versions the second.
                    PendingIntent broadcast = PendingIntent.getBroadcast(activity, 5, intent,
                            Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728);
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.SEND");
                    intent2.putExtra("android.intent.extra.TEXT", str);
                    intent2.setType("text/plain");
                    // The chooser is given a null title.
                    startActivityLogged(activity,
                            Intent.createChooser(intent2, null, broadcast.getIntentSender()));
                }
                return;
        }
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
