/*
 * Runs one of two deferred actions on an MraidPresenter, chosen by the mode given at construction.
 * Mode 0 pushes MRAID state through the presenter's controller and bridge. Any other mode reports
 * an impression to the presenter's viewability measurement.
 */
package com.pubmatic.sdk.webrendering.mraid;

import com.pubmatic.sdk.common.viewability.POBHTMLMeasurementProvider;
import com.pubmatic.sdk.omsdk.POBHTMLMeasurement;

public final class MeasurementRunnable implements Runnable {

    public final int mode;

    public MeasurementRunnable(MraidPresenter mraidPresenter, int mode) {
        this.mode = mode;
        owner = mraidPresenter;
    }

    public final MraidPresenter owner;

    @Override
    public final void run() {
        final int mode = this.mode;
        final MraidPresenter owner = this.owner;
        // Mode 0 pushes the MRAID state to the controller; any other mode signals an impression.
        switch (mode) {
            case 0:
                // When the presenter asks for default state, the bridge is forced to DEFAULT
                // before injection, and the same flag goes to injectMraidState.
                boolean referentialEquality = owner.injectDefaultState;
                if (referentialEquality) {
                    owner.bridge.state = MraidBridge.DEFAULT;
                }
                owner.controller.injectMraidState(owner.bridge, referentialEquality);
                // Clearing the flag means a later mode-0 run injects state without resetting to
                // DEFAULT unless the presenter sets the flag again.
                owner.injectDefaultState = false;
                break;
            default:
                POBHTMLMeasurement measurement = owner.measurement;
                // With no measurement attached, the run does nothing and sends no impression
                // signal.
                if (measurement != null) {
                    measurement.signalAdEvent(POBHTMLMeasurementProvider.POBHTMLAdEventType.IMPRESSION);
                }
                break;
        }
    }
}
