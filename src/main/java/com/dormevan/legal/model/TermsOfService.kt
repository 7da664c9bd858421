/*
 * Describes one terms-of-service version with its URL, effective time and optional update message.
 */
package com.dormevan.legal.model

import java.time.LocalDateTime

data class TermsOfService(
    val version: String,
    val url: String,
    val effectiveDateUTC: LocalDateTime,
    val updateMessage: String?,
)
