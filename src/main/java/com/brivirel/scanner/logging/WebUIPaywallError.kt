package com.brivirel.scanner.logging

import com.dormevan.webui.entities.WebUIErrorReport

/**
 * Carries the paywall error report, logged as info, url and errorCode.
 */
data class WebUIPaywallError(val error: WebUIErrorReport) : Event
