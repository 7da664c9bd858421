package com.brivirel.scanner.analytics.event.web

import com.brivirel.scanner.analytics.event.BaseScannerEvent

/** A web-account log-in succeeded. */
class LoginSuccessEvent : BaseScannerEvent("Web Login Success")

/** A web-account log-in failed. */
class LoginErrorEvent : BaseScannerEvent("Web Login Error")
