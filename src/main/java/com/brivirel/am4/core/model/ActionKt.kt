/*
 * Reified shortcut, letting callers write `parse<T>(json)` on a deserialization context instead of
 * passing `T::class.java`.
 */
@file:JvmName("ActionKt")

package com.brivirel.am4.core.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

inline fun <reified T : Any> JsonDeserializationContext.parse(source: JsonElement): T {
    return this.deserialize(source, T::class.java)
}
