/*
 * One event entry, linked to a short session reference and a list of series strings; only source
 * may be null.
 */
package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.Parameters

@Keep
internal data class PayloadEvent(
    val id: String,
    val date: String,
    val type: String,
    val name: String,
    val source: String?,
    val params: Parameters,
    val session: PayloadSessionShort,
    val series: List<String>,
)
