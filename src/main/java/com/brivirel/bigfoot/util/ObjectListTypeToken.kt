/*
 * Captures the List<Map<String, String>> generic type so Gson can deserialize lists of string
 * maps.
 */
package com.brivirel.bigfoot.util

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken : TypeToken<List<Map<String, String>>>()
