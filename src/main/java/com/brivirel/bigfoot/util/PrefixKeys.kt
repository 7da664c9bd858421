package com.brivirel.bigfoot.util

/**
 * The map with each key's leading "am_" stripped, see [BigFootUtils.prefixKeys].
 */
fun Map<*, *>.prefixKeys(): MutableMap<String, Any?> = BigFootUtils.prefixKeys(this)
