/*
 * Pairs a link scheme with an optional host as a value type.
 */
package com.brivirel.am4.core

data class LinkFormat(val scheme: String, val host: String?)
