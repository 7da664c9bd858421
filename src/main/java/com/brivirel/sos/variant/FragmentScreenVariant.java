/*
 * Launches a fragment-based variant by starting FragmentContainerActivity and passing the fragment
 * class in the intent under the "fragment class" key. The rest of the flow matches the activity
 * variant. The context comes from SosManager, and the call does nothing when that context is null.
 */
package com.brivirel.sos.variant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivirel.sos.SosManager;
import com.brivirel.sos.core.ui.activity.FragmentContainerActivity;
import com.brivirel.sos.core.ui.fragment.BaseOfferFragment;
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel;
import com.safedk.android.utils.Logger;

import unnamed.DeepLinkParams;

public class FragmentScreenVariant extends ScreenVariant {

    private final Class<? extends BaseOfferFragment<? extends BaseOfferViewModel>> variantClass;

    public FragmentScreenVariant(Class<? extends BaseOfferFragment<? extends BaseOfferViewModel>> variantClass) {
        this.variantClass = variantClass;
    }

    public final Class<? extends BaseOfferFragment<? extends BaseOfferViewModel>> getVariantClass() {
        return variantClass;
    }

    @Override
    public void launch(String source, DeepLinkParams deepLinkParams, Bundle extra) {
        final Context context = SosManager.instance.getContext();
        if (context != null) {
            final Intent intent = new Intent(context, FragmentContainerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(extras());
            intent.putExtra("source", source);
            // Class is Serializable, so this call uses the Serializable overload of putExtra. The
            // key contains a space and must be spelled exactly the same wherever it is read back.
            intent.putExtra("fragment class", variantClass);
            // The caller's bundle is added after "source" and "fragment class". A bundle carrying
            // either key replaces it, which could make the container receive a different fragment
            // class.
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
        // Logs the same debug line on every call, and ignores a null intent.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
