/*
 * Runs the price-increase popup check as a coroutine tied to an activity. run launches it in the
 * activity's lifecycle scope, so the work is cancelled along with that lifecycle. All of the logic
 * lives in showPopupIfNeeded.
 */
package com.brivirel.scanner.priceincrease;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.dormevan.experiments.remote.RemoteSettingsProvider;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OpenPriceIncreasePopupIfNeeded {

    public final RemoteSettingsProvider remoteExperiments;
    public final QueryIncreasedSubscriptions priceIncreaseRepository;

    public OpenPriceIncreasePopupIfNeeded(RemoteSettingsProvider remoteSettingsProvider, QueryIncreasedSubscriptions queryIncreasedSubscriptions) {
        this.remoteExperiments = remoteSettingsProvider;
        this.priceIncreaseRepository = queryIncreasedSubscriptions;
    }

    public final void run(AppCompatActivity activity) {
        // run reads neither field itself; it passes this whole object, with the activity and the
        // coroutine's continuation, to showPopupIfNeeded.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> OpenPriceIncreasePopupIfNeededExtensionsKt.showPopupIfNeeded(this, activity, continuation));
    }
}
