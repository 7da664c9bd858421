/*
 * Turns a JSON rule object into the concrete Rule subclass named by its "type" field. Gson calls
 * deserialize, which first reads "type" as a RuleType through the context, then asks the same
 * context to read the whole object again as the matching subclass. A missing or unrecognized type,
 * and the "no" type, fall through to fallbackRule. The class holds no state and parses nothing
 * itself beyond the type lookup.
 */
package com.brivirel.am4.core.model.rule

import com.google.gson.JsonDeserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

class RuleDeserializer : JsonDeserializer<Rule> {

    /**
     * Both json and context are dereferenced with !!, so a null JSON element or a null context
     * ends in a NullPointerException, and an element that is not an object makes asJsonObject
     * throw.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Rule {
        with(json!!.asJsonObject) {
            // An absent "type" key, or a string that matches no SerializedName value, yields null
            // here rather than an exception, and the when below sends null to fallbackRule.
            val type: RuleType? = context!!.deserialize<RuleType?>(get(KEY_TYPE), RuleType::class.java)
            return context.run {
                when (type) {
                    // Each branch hands the whole object, type field included, back to Gson as a
                    // concrete class. This only ends because that class is not read through this
                    // deserializer again; if it were, the call would recurse.
                    RuleType.ANY -> deserialize<Rule>(this@with, AnyRule::class.java)
                    RuleType.EXPRESSION -> deserialize<Rule>(
                        this@with,
                        ExpressionRule::class.java
                    )
                    RuleType.LANGUAGE -> deserialize<Rule>(
                        this@with,
                        LanguageRule::class.java
                    )
                    RuleType.SPOT -> deserialize<Rule>(this@with, SpotRule::class.java)
                    RuleType.APP_VERSION -> deserialize<Rule>(
                        this@with,
                        AppVersionRule::class.java
                    )
                    RuleType.USER_PROPERTY -> deserialize<Rule>(
                        this@with,
                        UserPropertyRule::class.java
                    )
                    RuleType.OS_VERSION -> deserialize<Rule>(
                        this@with,
                        OsVersionRule::class.java
                    )
                    RuleType.SDK_VERSION -> deserialize<Rule>(
                        this@with,
                        SdkVersionRule::class.java
                    )
                    RuleType.SESSION -> deserialize<Rule>(this@with, SessionRule::class.java)
                    RuleType.USER_STATUS -> deserialize<Rule>(
                        this@with,
                        UserStatusRule::class.java
                    )
                    RuleType.TRIGGER -> deserialize<Rule>(this@with, TriggerRule::class.java)
                    RuleType.TIMEOUT -> deserialize<Rule>(this@with, TimeoutRule::class.java)
                    RuleType.COUNTRY -> deserialize<Rule>(this@with, CountryRule::class.java)
                    RuleType.DATE -> deserialize<Rule>(this@with, DateRule::class.java)
                    RuleType.MARKER -> deserialize<Rule>(this@with, MarkerRule::class.java)
                    RuleType.NETWORK -> deserialize<Rule>(this@with, NetworkRule::class.java)
                    RuleType.OPEN_URL -> deserialize<Rule>(this@with, OpenUrlRule::class.java)
                    RuleType.SUBSCRIPTION_CANCEL_REASON -> deserialize<Rule>(
                        this@with,
                        SubscriptionCancelReasonRule::class.java
                    )
                    RuleType.EVENT_PARAMS -> deserialize<Rule>(
                        this@with,
                        EventParamsRule::class.java
                    )
                    RuleType.ACTION -> deserialize<Rule>(this@with, ActionRule::class.java)
                    RuleType.REACHABILITY -> deserialize<Rule>(
                        this@with,
                        ReachabilityRule::class.java
                    )
                    RuleType.INAPP_PURPOSE -> deserialize<Rule>(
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
         * JSON key whose value selects the subclass.
         */
        private const val KEY_TYPE = "type"
    }

}
