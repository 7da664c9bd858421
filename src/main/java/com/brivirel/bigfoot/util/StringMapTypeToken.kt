/*
 * Captures the Map<String, String> generic type for Gson deserialization of string maps.
 */
package com.brivirel.bigfoot.util

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
