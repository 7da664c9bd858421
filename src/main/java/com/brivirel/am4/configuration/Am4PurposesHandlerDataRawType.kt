/*
 * Gson type token so JSON arrays deserialize as List<String> despite erasure.
 */
package com.brivirel.am4.configuration

import com.google.gson.reflect.TypeToken

class Am4PurposesHandlerDataRawType : TypeToken<List<String>>()
