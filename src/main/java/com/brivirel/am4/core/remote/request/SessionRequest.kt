/*
 * Top-level Gson request body that sends the current session, the user properties and the finished
 * sessions together.
 */
package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.annotations.SerializedName

@Keep
class SessionRequest(
    val session: Session,
    @SerializedName("user_properties") val userProperties: Parameters,
    @SerializedName("finished_sessions") val finishedSessions: List<Session>
)
