package com.brivirel.am4.core.remote.response

import androidx.annotation.Keep

/**
 * The server's answer to a session update or finish: whether it took the request.
 */
@Keep
class SimpleResponse(val success: Boolean)
