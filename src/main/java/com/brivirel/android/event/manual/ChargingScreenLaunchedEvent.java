/*
 * Defines an analytics event whose only content is the fixed name it passes to AppEvent.
 */
package com.brivirel.android.event.manual;

import androidx.annotation.Keep;

import com.brivirel.bigfoot.model.events.AppEvent;

@Keep
public class ChargingScreenLaunchedEvent extends AppEvent {
    public ChargingScreenLaunchedEvent() {
        super("Charging Screen Launched");
    }

}
