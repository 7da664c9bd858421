package com.brivirel.android.event.manual;

import androidx.annotation.Keep;

import unnamed.AnalyticsEvent;

@Keep
public class ChargingScreenLaunchedEvent extends AnalyticsEvent {
    public ChargingScreenLaunchedEvent() {
        super("Charging Screen Launched");
    }

}
