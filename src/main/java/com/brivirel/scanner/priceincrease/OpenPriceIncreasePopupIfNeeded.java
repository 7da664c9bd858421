package com.brivirel.scanner.priceincrease;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.dormevan.experiments.remote.RemoteSettingsProvider;
import com.google.android.exoplayer2.upstream.p_2;

public final class OpenPriceIncreasePopupIfNeeded {

    public final RemoteSettingsProvider remoteExperiments;
    public final QueryIncreasedSubscriptions priceIncreaseRepository;

    public OpenPriceIncreasePopupIfNeeded(RemoteSettingsProvider remoteSettingsProvider, QueryIncreasedSubscriptions queryIncreasedSubscriptions) {
        this.remoteExperiments = remoteSettingsProvider;
        this.priceIncreaseRepository = queryIncreasedSubscriptions;
    }

    /**
     * The check runs in the activity's lifecycle scope, so it ends when that scope is cancelled
     * rather than outliving the activity.
     */
    public final void run(AppCompatActivity activity) {
        p_2.b(LifecycleOwnerKt.do_(activity), null, null, new OpenPriceIncreasePopupIfNeeded$run$1$1(this, activity, null), 3);
    }
}
