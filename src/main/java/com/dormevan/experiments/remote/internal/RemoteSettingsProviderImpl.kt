/*
 * Turns a flow of raw settings JSON strings into a flow of deserialized settings results. Upstream
 * errors pass through unchanged, and a null string becomes a success holding null. A non-null
 * string is parsed with the oracle client's Moshi serializer; a parse failure is logged to the
 * optional logger and then emitted as an error. settingsFlow exposes the same stream with errors
 * collapsed to null.
 */
package com.dormevan.experiments.remote.internal

import com.dormevan.core.functional.getOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.dormevan.core.functional.Either
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.serialization.ValueMap
import com.dormevan.experiments.remote.RemoteSettingsProvider
import com.dormevan.oracle.extensions.OracleJsonHolder
import com.dormevan.serialization.json.MoshiJsonSerializer
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.DebugEvent
import com.dormevan.spidersense.logger.LogEvent

public class RemoteSettingsProviderImpl internal constructor(
   scope: Flow<Either<Error, String?>>,
   private val oracleClient: OracleJsonHolder,
   private val logger: SpiderSense?,
) : RemoteSettingsProvider {

   /**
    * The mapping runs once per collector, so each collection parses again and can log the same
    * failure again.
    */
   internal val settings = scope.map { it ->
      when (it) {
         is EitherError -> it
         is EitherSuccess -> {
            val json: String? = it.value
            if (json != null) {
               // Deserialization failures are wrapped in an Error and reported
               val result = when (val deserialized = (oracleClient.json as MoshiJsonSerializer<*>).fromJson(json)) {
                  is EitherError -> EitherError(error = Error(deserialized.error))
                  is EitherSuccess -> deserialized
               }
               when (result) {
                  is EitherError -> {
                     val e: Error = result.error
                     // Logging is only a side effect: the error result is emitted whether or not a
                     // logger is present.
                     logger?.setLogger(
                        LogEvent(
                           category = listOf<String>(
                              "remoteSettings",
                              "deserialization",
                              "failed",
                           ),
                           severity = DebugEvent.Severity.ERROR,
                           description = "Remote Settings Deserialization failed",
                           info = ValueMap().apply {
                              val value: String? = e.message
                              // The exception_message entry is left out when the error has no
                              // message.
                              if (value != null) {
                                 this.putString("exception_message", value)
                              }
                           },
                        ),
                     )
                  }
                  is EitherSuccess -> Unit
               }
               result
            } else {
               // A null payload counts as having no settings, not as a failure.
               EitherSuccess(value = null)
            }
         }
      }
   }

   /**
    * getOrNull turns errors into null, so subscribers see a failure the same way as absent
    * settings.
    */
   override val settingsFlow: Flow<Any?> = settings.map { it.getOrNull() }
}
