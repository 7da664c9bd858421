/*
 * Starts an offer screen as an Android activity. launch gets a context from SosManager, builds an
 * intent for the stored activity class and fills it in a fixed order: extras() first, then the
 * source screen under "source", then the caller's bundle, then the deep link. Subclasses change
 * what a launch carries only by overriding extras().
 */
package com.brivirel.scanner.getpremium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivirel.sos.SosManager;
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel;
import com.brivirel.sos.variant.ScreenVariant;
import com.safedk.android.utils.Logger;

import unnamed.DeepLinkParams;
import unnamed.OfferActivity;

public class ActivityNewScreenVariant extends ScreenVariant {

    private final Class<? extends OfferActivity<? extends BaseOfferViewModel>> variantClass;

    public ActivityNewScreenVariant(Class<? extends OfferActivity<? extends BaseOfferViewModel>> variantClass) {
        this.variantClass = variantClass;
    }

    public final Class<? extends OfferActivity<? extends BaseOfferViewModel>> getVariantClass() {
        return variantClass;
    }

    @Override
    public void launch(String sourceScreen, DeepLinkParams deepLink, final Bundle bundle) {
        Context context = SosManager.instance.getContext();
        if (context == null) {
            return;
        }
        // Later putExtras calls overwrite equal keys, so an entry in the caller's bundle wins over
        // both extras() and "source".
        final Intent startIntent = new Intent(context, variantClass);
        // Android requires this flag when the starting context is not an Activity.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle extras = extras();
        startIntent.putExtras(extras);
        startIntent.putExtra("source", sourceScreen);
        if (bundle != null) {
            startIntent.putExtras(bundle);
        }
        if (deepLink != null) {
            deepLink.applyTo(startIntent);
        }
        startActivityLogged(context, startIntent);
    }

    // Logs the call and skips starting when no intent is given.
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
