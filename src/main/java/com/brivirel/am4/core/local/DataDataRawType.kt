/*
 * Gson type token for reading JSON into a string-to-string map.
 */
package com.brivirel.am4.core.local

import com.google.gson.reflect.TypeToken

class DataDataRawType : TypeToken<Map<String, String>>()
