/*
 * Gson type token that keeps the HashMap<String, String> generic type available at runtime.
 */
package com.brivirel.bigfoot.logger.registery.persist

import com.google.gson.reflect.TypeToken

internal class StringHashMapTypeToken : TypeToken<HashMap<String, String>>()
