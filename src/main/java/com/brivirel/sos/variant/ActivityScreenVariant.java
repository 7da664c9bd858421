/*
 * Launches a screen variant that is itself an activity. launch builds an explicit intent for the
 * stored class, adds the extras in a fixed order and starts the activity from the context held by
 * SosManager. When that context is null, nothing happens.
 */
package com.brivirel.sos.variant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivirel.sos.SosManager;
import com.safedk.android.utils.Logger;

import unnamed.DeepLinkParams;

public class ActivityScreenVariant extends ScreenVariant {

    private final Class<Object> variantClass;

    public ActivityScreenVariant(Class<Object> variantClass) {
        this.variantClass = variantClass;
    }

    public final Class<Object> getVariantClass() {
        return variantClass;
    }

    @Override
    public void launch(String source, DeepLinkParams deepLinkParams, Bundle extra) {
        final Context context = SosManager.instance.getContext();
        if (context != null) {
            final Intent intent = new Intent(context, variantClass);
            // Starting an activity from a context that is not an activity requires this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Extras are added in this order: base extras(), then "source", then the caller's
            // bundle. A key in extra therefore replaces the same key from the earlier two.
            // Deep-link params are applied after all of them.
            intent.putExtras(extras());
            intent.putExtra("source", source);
            if (extra != null) {
                intent.putExtras(extra);
            }
            if (deepLinkParams != null) {
                deepLinkParams.applyTo(intent);
            }
            safedk_Context_startActivity(context, intent);
        }
    }

    public static void safedk_Context_startActivity(Context context, Intent intent) {
        // The fixed debug line is logged on every call, before the null check. A null intent is
        // dropped without an error.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
