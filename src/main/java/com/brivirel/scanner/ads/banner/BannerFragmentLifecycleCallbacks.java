package com.brivirel.scanner.ads.banner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.manager.SupportRequestManagerFragment;

import kotlinx.coroutines.flow.n_2;
import kotlinx.coroutines.flow.z0;

public final class BannerFragmentLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    public final z0 visibilityState = n_2.for_(false);
    /**
     * Same object as visibilityState, exposed under a second name.
     */
    public final z0 visibilityFlow = visibilityState;

    @Override
    public final void for_(Fragment fragment) {
        // Without this skip, Glide's helper fragments would overwrite the value set for the real
        // screen.
        if (fragment instanceof SupportRequestManagerFragment) {
            // ignore intermediates used by Glide
            return;
        }

        timber.log.c_2.do_.if_("onFragmentStarted " + fragment);
        // False for fragments marked BannerFragmentMarker, true for any other.
        visibilityState.break_(!(fragment instanceof BannerFragmentMarker));
    }
}
