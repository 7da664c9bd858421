/*
 * Error code and message that AdEvent serializes into its error property.
 */
package com.brivirel.bigfoot.model.events.ad

public data class ErrorInfo(val code: Int, val info: String)
