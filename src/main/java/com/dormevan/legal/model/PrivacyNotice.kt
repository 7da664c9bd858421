/*
 * Pairs a privacy notice version string with its URL.
 */
package com.dormevan.legal.model

data class PrivacyNotice(
    val version: String,
    val url: String,
)
