package com.brivirel.am4.core.model.rule

import com.google.gson.JsonDeserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Gson deserializer for the abstract Rule: it reads the "type" field and re-parses the same object
 * as the matching concrete class.
 */
internal class RuleDeserializer : JsonDeserializer<Rule> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Rule {
        // A null json or context fails here with a NullPointerException, and a non-object element
        // makes asJsonObject throw.
        with(json!!.asJsonObject) {
            // A missing "type" key or a value with no matching SerializedName leaves type null, so
            // the else branch handles it.
            val type: RuleType? = context!!.fromJson(get(KEY_TYPE), RuleType::class.java)
            return context.run {
                // Re-parsing through the context does not loop back here only while this adapter
                // is bound to Rule itself and not to the concrete subclasses. NO, null and unknown
                // types go to fallbackRule().
                when (type) {
                    RuleType.ANY -> fromJson(this@with, AnyRule::class.java)
                    RuleType.EXPRESSION -> fromJson(
                        this@with,
                        ExpressionRule::class.java
                    )
                    RuleType.LANGUAGE -> fromJson(
                        this@with,
                        LanguageRule::class.java
                    )
                    RuleType.SPOT -> fromJson(this@with, SpotRule::class.java)
                    RuleType.APP_VERSION -> fromJson(
                        this@with,
                        AppVersionRule::class.java
                    )
                    RuleType.USER_PROPERTY -> fromJson(
                        this@with,
                        UserPropertyRule::class.java
                    )
                    RuleType.OS_VERSION -> fromJson(
                        this@with,
                        OsVersionRule::class.java
                    )
                    RuleType.SDK_VERSION -> fromJson(
                        this@with,
                        SdkVersionRule::class.java
                    )
                    RuleType.SESSION -> fromJson(this@with, SessionRule::class.java)
                    RuleType.USER_STATUS -> fromJson(
                        this@with,
                        UserStatusRule::class.java
                    )
                    RuleType.TRIGGER -> fromJson(this@with, TriggerRule::class.java)
                    RuleType.TIMEOUT -> fromJson(this@with, TimeoutRule::class.java)
                    RuleType.COUNTRY -> fromJson(this@with, CountryRule::class.java)
                    RuleType.DATE -> fromJson(this@with, DateRule::class.java)
                    RuleType.MARKER -> fromJson(this@with, MarkerRule::class.java)
                    RuleType.NETWORK -> fromJson(this@with, NetworkRule::class.java)
                    RuleType.OPEN_URL -> fromJson(this@with, OpenUrlRule::class.java)
                    RuleType.SUBSCRIPTION_CANCEL_REASON -> fromJson(
                        this@with,
                        SubscriptionCancelReasonRule::class.java
                    )
                    RuleType.EVENT_PARAMS -> fromJson(
                        this@with,
                        EventParamsRule::class.java
                    )
                    RuleType.ACTION -> fromJson(this@with, ActionRule::class.java)
                    RuleType.REACHABILITY -> fromJson(
                        this@with,
                        ReachabilityRule::class.java
                    )
                    RuleType.INAPP_PURPOSE -> fromJson(
                        this@with,
                        InAppPurposeRule::class.java
                    )
                    else -> fallbackRule()
                } as Rule
            }
        }

    }

    companion object {

        /**
         * Must match the JSON key that carries the RuleType wire name.
         */
        private const val KEY_TYPE = "type"
    }

}
