/*
 * Event that wraps a web UI paywall error so it can be logged.
 */
package com.brivirel.scanner.logging

import com.dormevan.webui.entities.WebUIError

data class WebUIPaywallError(val error: WebUIError) : Event
