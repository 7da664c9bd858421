/*
 * Turns a JSON object into a BannerConfigImpl through its Builder. deserialize reads the top-level
 * enabled flag and the phone and tablet ad unit keys, then hands the nested amazon_bidding object
 * to parseA9, which sets the bidding flag and the two slots on the same builder. Every member is
 * optional, and a missing one leaves the builder default, so an empty object yields an enabled
 * config with null keys and slots and bidding off. Flags are integers, and only 1 means true.
 */
package com.ads.config.banner;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.Map;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

class BannerConfigDeserializer implements JsonDeserializer {

    private static final String ENABLED="enabled";
    private static final String PHONE_KEY="phone_adunit";
    private static final String TABLET_KEY="tablet_adunit";
    private static final String SECTION_AMAZON_BIDDING="amazon_bidding";
    private static final String AMAZON_BIDDING_ENABLED="enabled";
    private static final String PHONE_SLOT="phone_slot";
    private static final String TABLET_SLOT="tablet_slot";

    public BannerConfigDeserializer(){}

    // Reads every member as a number of seconds and stores it in milliseconds
    private Map<String,Long> handleObject(JsonObject object){
        Map entries=object.asMap();
        Map<String,Long> result=new HashMap<>();
        for(Object entryO : entries.entrySet()){
            Map.Entry<String,JsonElement> entry=(Map.Entry<String,JsonElement>)entryO;
            // Example: {"a": 30} gives a -> 30000; the int is widened to long before multiplying
            // by 1000L, so the product is computed in long and cannot overflow int.
            long _long=entry.getValue().getAsInt();
            result.put(entry.getKey(), _long*1000L);
        }
        return result;
    }

    private void parseA9(BannerConfigImpl.Builder builder,JsonObject object)throws JsonParseException{
        Map members=object.asMap();
        // Same flag rule as the top level: 1 turns bidding on, and 0 or any other integer turns it
        // off.
        if(members.containsKey(ENABLED)){
            int _int=object.get(ENABLED).getAsInt();
            builder.setIsAmazonBiddingEnabled(_int==1);
        }
        if(members.containsKey(PHONE_SLOT)){
            String phoneSlot=object.get(PHONE_SLOT).getAsString();
            builder.setPhoneAmazonBiddingSlot(phoneSlot);
        }
        if(members.containsKey(TABLET_SLOT)){
            String tabletSlot=object.get(TABLET_SLOT).getAsString();
            builder.setTabletAmazonBiddingSlot(tabletSlot);
        }
    }

    @Override
    public BannerConfigImpl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)throws JsonParseException{
        BannerConfigImpl.Builder builder=new BannerConfigImpl.Builder();
        JsonObject object=json.getAsJsonObject();
        Map members=object.asMap();
        if(members.containsKey(ENABLED)){
            int _int=object.get(ENABLED).getAsInt();
            builder.setEnabled(_int==1);
        }
        if(members.containsKey(PHONE_KEY)){
            String phoneKey=object.get(PHONE_KEY).getAsString();
            builder.setPhoneKey(phoneKey);
        }
        if(members.containsKey(TABLET_KEY)){
            String tabletKey=object.get(TABLET_KEY).getAsString();
            builder.setTabletKey(tabletKey);
        }
        if(members.containsKey(SECTION_AMAZON_BIDDING)){
            // The section must be a JSON object; any other element kind makes this cast throw
            // ClassCastException rather than JsonParseException.
            JsonObject a9=(JsonObject)members.get(SECTION_AMAZON_BIDDING);
            parseA9(builder,a9);
        }
        return builder.build();
    }
}
