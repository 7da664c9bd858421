package com.brivirel.android.billing.abstraction

import java.util.regex.Pattern

/**
 * Patterns that clean the store's product texts before they are reported: each matches a trailing
 * parenthesised part (such as the " (app name)" the store appends to a product's title), which
 * `matcher(text).replaceAll("")` removes.
 */
object ProductDetailsPatterns {
    @JvmField
    val TITLE_TRAILING_REGEX: Pattern = Pattern.compile("\\s*\\([^()]*\\)\\s*$")

    @JvmField
    val NAME_TRAILING_REGEX: Pattern = TITLE_TRAILING_REGEX
}
