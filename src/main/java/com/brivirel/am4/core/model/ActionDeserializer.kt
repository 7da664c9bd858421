/*
 * Gson deserializer for the polymorphic `Action` type. It reads the "type" field as an
 * `ActionType` through that enum's serialized names. It then deserializes the whole object again
 * as the concrete subclass chosen for that type. When the type is missing, Gson yields null for an
 * absent element, and Gson also maps an unmatched enum string to null; both cases, like EMPTY,
 * become a freshly generated `EmptyAction`.
 */
package com.brivirel.am4.core.model

import com.brivirel.am4.core.model.ActionType.*
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ActionDeserializer : JsonDeserializer<Action> {

    companion object {
        private const val KEY_TYPE = "type"
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Action {
        // A null input throws here, and a non-object element makes `asJsonObject` throw.
        val jsonObject = json!!.asJsonObject
        val typeElement = jsonObject[KEY_TYPE]
        // The full object, "type" included, is passed on, so each subclass fills its own `type`
        // property from the same field.
        return when (context!!.deserialize<ActionType?>(typeElement, ActionType::class.java)) {
            ACTION_VARIANT -> context.deserialize(jsonObject, VariantAction::class.java)
            ALERT -> context.deserialize(jsonObject, AlertAction::class.java)
            INTERSTITIAL -> context.deserialize(jsonObject, InterstitialAction::class.java)
            RATE_REVIEW -> context.deserialize(jsonObject, RateReviewAction::class.java)
            OPEN_URL -> context.deserialize(jsonObject, OpenUrlAction::class.java)
            GROUP_VARIANT -> context.deserialize(jsonObject, GroupVariantAction::class.java)
            LOG_EVENT -> context.deserialize(jsonObject, LogEventAction::class.java)
            MARKER -> context.deserialize(jsonObject, MarkerAction::class.java)
            SPOT -> context.deserialize(jsonObject, SpotAction::class.java)
            TARGETING_VARIANT -> context.deserialize(jsonObject, TargetingVariantAction::class.java)
            USER_PROPERTY -> context.deserialize(jsonObject, UserPropertyAction::class.java)
            SUB_SCREEN -> context.deserialize(jsonObject, SubScreenAction::class.java)
            WEB_VIEW -> context.deserialize(jsonObject, WebViewAction::class.java)
            MODULE_TRIGGER -> context.deserialize(jsonObject, ModuleTriggerAction::class.java)
            // Empty or missing types fall back to an empty action
            EMPTY, null -> EmptyAction.fallback()
        }
    }
}
