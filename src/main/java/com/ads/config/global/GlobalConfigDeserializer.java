/*
 * Builds a GlobalConfigImpl from a JSON object by checking each known member and passing its value
 * to the matching Builder setter. The location, viewability and should_show_consent members are
 * integers where only 1 means true. The bidding app key and store URL are read as strings, and
 * reportable_events is delegated to the Gson context. Absent members keep the Builder defaults.
 */
package com.ads.config.global;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import java.util.Map;

import java.lang.reflect.Type;
import java.util.List;

class GlobalConfigDeserializer implements JsonDeserializer {

    private static final String LOCATION="location";
    private static final String REPORTABLE_EVENTS="reportable_events";
    private static final String VIEWABILITY="viewability";
    private static final String SHOULD_SHOW_CONSENT="should_show_consent";
    private static final String AMAZON_BIDDING_APP_KEY="amazon_bidding_app_key";
    private static final String STORE_URL="store_url";

    public GlobalConfigDeserializer(){

    }

    @Override
    public GlobalConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)throws JsonParseException{
        GlobalConfigImpl.Builder builder=new GlobalConfigImpl.Builder();
        JsonObject object=json.getAsJsonObject();
        Map members=object.asMap();
        if(members.containsKey(LOCATION)){
            int locationEnabled=object.get(LOCATION).getAsInt();
            builder.setLocationEnabled(locationEnabled==1);
        }
        if(members.containsKey(VIEWABILITY)){
            int viewability=object.get(VIEWABILITY).getAsInt();
            builder.setViewabilityEnabled(viewability==1);
        }
        if(members.containsKey(SHOULD_SHOW_CONSENT)){
            int shouldShowConsent=object.get(SHOULD_SHOW_CONSENT).getAsInt();
            builder.setShouldShowConsent(shouldShowConsent==1);
        }
        if(members.containsKey(AMAZON_BIDDING_APP_KEY)){
            String appKey=object.get(AMAZON_BIDDING_APP_KEY).getAsString();
            builder.setAmazonBiddingAppKey(appKey);
        }
        if(members.containsKey(STORE_URL)){
            String appKey=object.get(STORE_URL).getAsString();
            builder.setStoreUrl(appKey);
        }
        if(members.containsKey(REPORTABLE_EVENTS)){
            // The cast throws ClassCastException if the member is not a JSON array.
            JsonArray reportableEventsO=(JsonArray)members.get(REPORTABLE_EVENTS);
            // The anonymous TypeToken subclass keeps the List<ReportableEvent> element type at
            // runtime, so Gson converts each array entry to a ReportableEvent rather than a
            // generic structure.
            Type collectionType=new TypeToken<List<ReportableEvent>>(){}.getType();
            List<ReportableEvent> reportableEvents=context.deserialize(reportableEventsO,collectionType);
            // The parsed list replaces the default events outright, so an empty array leaves the
            // config with no reportable events.
            builder.setReportableEvents(reportableEvents);
        }

        return builder.build();
    }
}
