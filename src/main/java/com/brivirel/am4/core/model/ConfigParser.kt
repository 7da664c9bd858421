@file:JvmName("ConfigParser")

package com.brivirel.am4.core.model

import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleDeserializer
import com.google.gson.GsonBuilder

/**
 * Reads an AM4 config (groups, campaigns, action groups, actions and their rules). Rules and
 * actions are read through their deserializers, which pick the concrete class by "type". Throws
 * JsonSyntaxException on malformed JSON; an empty text gives null.
 */
fun parseConfig(json: String): Config? =
    GsonBuilder()
        .registerTypeAdapter(Rule::class.java, RuleDeserializer())
        .registerTypeAdapter(Action::class.java, ActionDeserializer())
        .create()
        .fromJson(json, Config::class.java)
