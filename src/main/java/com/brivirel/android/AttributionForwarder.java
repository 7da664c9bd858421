/*
 * Receives Adjust attribution changes and first passes each one to an optional delegate. It then
 * sends BigFoot an attribution event built from the network, campaign, ad group and creative, plus
 * the tracker token, tracker name and adid.
 */
package com.brivirel.android;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import com.brivirel.bigfoot.BigFoot;
import com.brivirel.bigfoot.model.events.AttributionEvent;

import java.util.HashMap;
import java.util.Map;

public final class AttributionForwarder implements OnAttributionChangedListener {

    public OnAttributionChangedListener delegate;
    public PlatformSupport platformSupport;

    @Override
    public final void onAttributionChanged(AdjustAttribution attribution) {
        if (platformSupport != null) {
            // The campaign is read but not used.
            String campaignId = attribution.campaign;
        }
        // The delegate runs first; if it throws, no event is sent.
        OnAttributionChangedListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAttributionChanged(attribution);
        }
        // Any of these three values may be null; HashMap accepts null values.
        HashMap<String, String> channelData = new HashMap<>();
        channelData.put("tracker_token", attribution.trackerToken);
        channelData.put("tracker_name", attribution.trackerName);
        channelData.put("adid", attribution.adid);

        AttributionEvent event = new AttributionEvent(
                attribution.network,
                attribution.campaign,
                attribution.adgroup,
                attribution.creative,
                channelData);
        // BaseAnalyticsLogger.toBundle copies this string into bf_event_source.
        event.sdkVersion = "com.brivirel.android.analytics.base:2.68.4";
        BigFoot.send(event);
    }
}
