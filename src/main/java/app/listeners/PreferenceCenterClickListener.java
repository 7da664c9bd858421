/*
 * Opens the headless SDK's preference center when a view is clicked, using the activity and
 * OTConfiguration captured at construction, and then calls do_(3) on the stored listener. The
 * index field feeds a switch, but its case 0 and its default branch make the same two calls, so
 * every index behaves alike.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.l_2;
import com.google.android.material.snackbar.n_2;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public final class PreferenceCenterClickListener implements View.OnClickListener {
    /**
     * Switch selector read on each click; any int is accepted, and values other than 0 go to the
     * default branch.
     */
    public final int index;

    public final OTPublishersHeadlessSDK otPublishersHeadlessSDK;
    public final FragmentActivity fragmentActivity;
    public final OTConfiguration otConfiguration;
    public final n_2 translateViewListener;

    public PreferenceCenterClickListener(
        OTPublishersHeadlessSDK otPublishersHeadlessSDK,
        FragmentActivity fragmentActivity,
        OTConfiguration otConfiguration,
        n_2 translateViewListener,
        int index
    ) {
        this.index = index;

        this.otPublishersHeadlessSDK = otPublishersHeadlessSDK;
        this.fragmentActivity = fragmentActivity;
        this.otConfiguration = otConfiguration;
        this.translateViewListener = translateViewListener;
    }

    @Override
    public void onClick(View view) {
        switch (this.index) {
            case 0: {
                OTPublishersHeadlessSDK sdk = this.otPublishersHeadlessSDK;
                FragmentActivity activity   = this.fragmentActivity;
                OTConfiguration config      = this.otConfiguration;
                l_2 listener                = translateViewListener;

                // The UI is requested before the listener call, so do_(3) runs only after
                // showPreferenceCenterUI returns.
                sdk.showPreferenceCenterUI(activity, config);
                listener.do_(3);
                break;
            }
            default: {
                OTPublishersHeadlessSDK sdk = this.otPublishersHeadlessSDK;
                FragmentActivity activity   = this.fragmentActivity;
                OTConfiguration config      = this.otConfiguration;
                l_2 listener                = translateViewListener;

                sdk.showPreferenceCenterUI(activity, config);
                listener.do_(3);
            }
        }
    }
}
