/*
 * Handles the broadcast whose action is this app's package name plus
 * ".intent.APPBOY_NOTIFICATION_OPENED" and ignores every other action. With no "uri" extra it
 * starts the app's launch activity. With a uri it wraps the uri in a BrazePushNoCreativeSource and
 * a NoCreative and hands it to the configured no-creative listener.
 */
package com.brivirel.braze;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.braze.nocreative.NoCreative;

import unnamed.BrazeController;
import unnamed.NoCreativeListener;
import unnamed.NotificationValues;

public class BrazeNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String string;
        Intent launchIntent;
        BrazeController bz;
        NoCreativeListener nc;
        Object state;

        if ((context.getPackageName() + ".intent.APPBOY_NOTIFICATION_OPENED").equals(intent.getAction())){
            string = intent.getStringExtra("uri");
            if (TextUtils.isEmpty(string)) {
                launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                context.startActivity(launchIntent);
            } else {
                bz = BrazeController.getInstance();
                // Current value of the initialization flag, or null if it has ended
                state = BrivirelSdk.brazeInitialized.value.get();
                // The listener runs only while the flag is neither complete nor errored and holds
                // TRUE. A complete or errored state yields null and a FALSE value fails the check,
                // so in those cases the uri is dropped without opening anything.
                if (Boolean.TRUE.equals((Boolean) (!NotificationValues.isComplete(state) && !NotificationValues.isError(state)
                        ? NotificationValues.getValue(state) : null))) {
                    nc = bz.config.noCreativeListener;
                    if (nc != null) {
                        nc.onNoCreative(new NoCreative(new BrazePushNoCreativeSource(string)));
                    }
                }
            }
        }
    }
}
