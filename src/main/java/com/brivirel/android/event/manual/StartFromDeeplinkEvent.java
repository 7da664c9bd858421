/*
 * Records an app start from a deeplink, with its source in the data.
 */
package com.brivirel.android.event.manual;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.brivirel.bigfoot.model.events.AppEvent;

@Keep
public class StartFromDeeplinkEvent extends AppEvent {

    public StartFromDeeplinkEvent(@Nullable String source) {
        super("Start From Deeplink", "Source");
        // A null or empty source is stored as "Other", so the Source key is always set.
        data.putString("Source", TextUtils.isEmpty(source) ? "Other" : source);
    }
}
