/*
 * Names the two reporting environments; environmentName gives the lowercase form, such as
 * development.
 */
package com.brivirel.bigfoot.configuration

import java.util.Locale

/**
 * Bigfoot Environment variants.
 */
enum class Environment {
    PRODUCTION, DEVELOPMENT;

    fun environmentName() = name.lowercase(Locale.ENGLISH)
}
