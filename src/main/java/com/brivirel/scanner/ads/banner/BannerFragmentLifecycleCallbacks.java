/*
 * Fragment lifecycle observer that records, in a state flow, a value for the most recently started
 * fragment: false when it implements BannerFragmentMarker, true otherwise. Glide's request-manager
 * fragments are skipped, so they never overwrite the value set by the screen's own fragment.
 */
package com.brivirel.scanner.ads.banner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.manager.SupportRequestManagerFragment;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class BannerFragmentLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * Starts false until the first fragment starts; visibilityFlow is the same flow object under a
     * second name.
     */
    public final MutableStateFlow<Boolean> visibilityState = StateFlowKt.MutableStateFlow(false);
    public final MutableStateFlow<Boolean> visibilityFlow = visibilityState;

    @Override
    public final void onFragmentStarted(FragmentManager fm, Fragment fragment) {
        if (fragment instanceof SupportRequestManagerFragment) {
            // ignore intermediates used by Glide
            return;
        }

        timber.log.Timber.i("onFragmentStarted " + fragment);
        visibilityState.setValue(!(fragment instanceof BannerFragmentMarker));
    }
}
