package com.brivirel.am4.core.model

import androidx.annotation.Keep

/**
 * Custom event names that are not stored at all (local) or stored but not reported (remote);
 * names match ignoring case.
 */
@Keep
class BlackList(
    val local: List<String>?,
    val remote: List<String>?
)
