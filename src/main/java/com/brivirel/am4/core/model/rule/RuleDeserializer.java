/*
 * Gson deserializer that picks the concrete Rule subclass from the JSON "type" field and then
 * deserializes the whole object again as that subclass. A missing or unrecognised type does not
 * fail; it yields whatever RuleStubs.create() returns, and so does any type without its own case.
 * The nested Companion holds no state.
 */
package com.brivirel.am4.core.model.rule;

import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import unnamed.RuleStubs;

public final class RuleDeserializer implements JsonDeserializer<Rule> {

    public static final Companion Companion = new Companion(null);

    @Override
    public Rule deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Gson's getAsJsonObject throws IllegalStateException if the element is not a JSON object,
        // so each rule must be encoded as an object.
        final JsonObject jsonObject = json.getAsJsonObject();
        // Gson maps the string through RuleType's @SerializedName values; an absent "type" key or
        // a name with no matching constant gives null.
        RuleType ruleType = context.deserialize(jsonObject.get("type"), RuleType.class);

        if (ruleType == null) {
            return RuleStubs.create();
        }

        switch(ruleType) {
            // The full object, "type" included, is passed on, so each subclass reads its own
            // fields, its type field among them, from the same JSON.
            case ANY:             return context.deserialize(jsonObject, AnyRule.class);
            case EXPRESSION:      return context.deserialize(jsonObject, ExpressionRule.class);
            case LANGUAGE:        return context.deserialize(jsonObject, LanguageRule.class);
            case SPOT:            return context.deserialize(jsonObject, SpotRule.class);
            case APP_VERSION:     return context.deserialize(jsonObject, AppVersionRule.class);
            case USER_PROPERTY:   return context.deserialize(jsonObject, UserPropertyRule.class);
            case OS_VERSION:      return context.deserialize(jsonObject, OsVersionRule.class);
            case SDK_VERSION:     return context.deserialize(jsonObject, SdkVersionRule.class);
            case SESSION:         return context.deserialize(jsonObject, SessionRule.class);
            case USER_STATUS:     return context.deserialize(jsonObject, UserStatusRule.class);
            case TRIGGER:         return context.deserialize(jsonObject, TriggerRule.class);
            case TIMEOUT:         return context.deserialize(jsonObject, TimeoutRule.class);
            case COUNTRY:         return context.deserialize(jsonObject, CountryRule.class);
            case DATE:            return context.deserialize(jsonObject, DateRule.class);
            case MARKER:          return context.deserialize(jsonObject, MarkerRule.class);
            case NETWORK:         return context.deserialize(jsonObject, NetworkRule.class);
            case OPEN_URL:        return context.deserialize(jsonObject, OpenUrlRule.class);
            case SUBSCRIPTION_CANCEL_REASON: return context.deserialize(jsonObject, SubscriptionCancelReasonRule.class);
            case EVENT_PARAMS:    return context.deserialize(jsonObject, EventParamsRule.class);
            case ACTION:          return context.deserialize(jsonObject, ActionRule.class);
            case REACHABILITY:    return context.deserialize(jsonObject, ReachabilityRule.class);
            case INAPP_PURPOSE:   return context.deserialize(jsonObject, InAppPurposeRule.class);
            // RuleType.NO has no case above, so a "no" rule lands here as well.
            default:              return RuleStubs.create();
        }
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Delegates to the no-argument constructor; the marker argument is not used.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
