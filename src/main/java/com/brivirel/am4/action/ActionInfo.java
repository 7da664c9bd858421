/*
 * Carries the ids of one shown action (spot, session, campaign, group, actions group and action)
 * plus its extras, and hands them on in two forms. attachTo writes the whole object as a Gson JSON
 * string into the intent extra extra_info. toAnalyticsMap gives the ids under keys with the am_
 * prefix, without the extras.
 */
package com.brivirel.am4.action;

import android.content.Intent;

import com.google.gson.Gson;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ActionInfo {
    public final Map<String, Object> extras;
    public final String spot;
    public final String sessionId;
    public final String campaignId;
    public final String campaignName;
    public final String groupId;
    public final String actionsGroupId;
    public final String actionId;

    public ActionInfo(String spot,
               Map<String, ?> extras,
               String sessionId,
               String campaignId,
               String campaignName,
               String groupId,
               String actionsGroupId,
               String actionId) {
        this.spot = spot;
        // Keeps the caller's map object itself through an unchecked cast, so later changes to that
        // map show up here.
        this.extras = (Map<String, Object>) extras;
        this.sessionId = sessionId;
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.groupId = groupId;
        this.actionsGroupId = actionsGroupId;
        this.actionId = actionId;
    }

    public final void attachTo(Intent intent) {
        String stringOrNull = null;
        try {
            // If Gson throws, stringOrNull stays null and the extra is still put, holding null.
            stringOrNull = new Gson().toJson(this, ActionInfo.class);
        } catch (Exception ignore) {}

        intent.putExtra("extra_info", stringOrNull);
    }

    public final Map toAnalyticsMap() {
        // mapOf keeps this key order; a null id appears as a null value rather than being left
        // out, and extras are not included.
        return MapsKt.mapOf(
                new Pair("am_spot", spot),
                new Pair("am_session_id", sessionId),
                new Pair("am_group_id", groupId),
                new Pair("am_campaign_id", campaignId),
                new Pair("am_campaign_name", campaignName),
                new Pair("am_actions_group_id", actionsGroupId),
                new Pair("am_action_id", actionId));
    }

}
