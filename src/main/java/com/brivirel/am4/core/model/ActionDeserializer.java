/*
 * Turns a JSON object into the concrete Action subclass named by its "type" field, for Gson to use
 * wherever an Action is expected. The type string maps to ActionType through the enum's
 * @SerializedName values. The whole object is then deserialized again as the matching subclass,
 * and anything that cannot be mapped becomes a fresh EmptyAction.
 */
package com.brivirel.am4.core.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActionDeserializer implements JsonDeserializer<Action> {

    public static final Companion Companion = new Companion(null);

    @Override
    public Action deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        Action action;
        // Gson throws IllegalStateException here when the element is not a JSON object, such as an
        // array or a bare string.
        JsonObject jsonObject = element.getAsJsonObject();
        // For example "type": "alert" becomes ActionType.ALERT, while a string that no constant
        // declares yields null; substituting EMPTY for that null matters because a switch on a
        // null enum throws NullPointerException.
        ActionType actionType = context.deserialize(jsonObject.get("type"), ActionType.class);
        // A missing or unknown type falls back to an empty action
        switch (actionType == null ? ActionType.EMPTY : actionType) {
            case ACTION_VARIANT:
                // Each branch hands the same object to the context with a concrete class, so the
                // subclass's own fields, including its type, are filled from it.
                action = context.deserialize(jsonObject, VariantAction.class);
                break;
            case ALERT:
                action = context.deserialize(jsonObject, AlertAction.class);
                break;
            case GROUP_VARIANT:
                action = context.deserialize(jsonObject, GroupVariantAction.class);
                break;
            case LOG_EVENT:
                action = context.deserialize(jsonObject, LogEventAction.class);
                break;
            case MARKER:
                action = context.deserialize(jsonObject, MarkerAction.class);
                break;
            case OPEN_URL:
                action = context.deserialize(jsonObject, OpenUrlAction.class);
                break;
            case RATE_REVIEW:
                action = context.deserialize(jsonObject, RateReviewAction.class);
                break;
            case SPOT:
                action = context.deserialize(jsonObject, SpotAction.class);
                break;
            case TARGETING_VARIANT:
                action = context.deserialize(jsonObject, TargetingVariantAction.class);
                break;
            case USER_PROPERTY:
                action = context.deserialize(jsonObject, UserPropertyAction.class);
                break;
            case SUB_SCREEN:
                action = context.deserialize(jsonObject, SubScreenAction.class);
                break;
            case WEB_VIEW:
                action = context.deserialize(jsonObject, WebViewAction.class);
                break;
            case INTERSTITIAL:
                action = context.deserialize(jsonObject, InterstitialAction.class);
                break;
            case MODULE_TRIGGER:
                action = context.deserialize(jsonObject, ModuleTriggerAction.class);
                break;
            case EMPTY:
            default:
                // The fallback is built in code rather than read from JSON, so every field of the
                // object is dropped.
                action = EmptyAction.Companion.create();
                break;
        }
        return action;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
