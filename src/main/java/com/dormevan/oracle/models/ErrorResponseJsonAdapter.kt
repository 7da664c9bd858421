/*
 * Reads and writes ErrorResponse as a JSON object with the keys error, message, error_code and
 * httpCode. Only error has a default, so mask0 tracks just bit 0. Message and error_code accept
 * JSON null, while a null error throws. The object is built first, by the plain constructor when
 * error was present or otherwise reflectively through the cached defaults constructor. httpCode is
 * set on it afterwards because it is not a constructor parameter.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
  private val options = JsonReader.Options.of("error", "message", "error_code", "httpCode")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "error")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  /**
   * Shared by error_code and httpCode, which are both nullable boxed ints.
   */
  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "errorCode")

  @Volatile
  private var constructorRef: Constructor<ErrorResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ErrorResponse)"

  override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    booleanAdapter.toJson(writer, value.error)
    writer.name("message")
    // A null message or error code is written or dropped according to the writer's serializeNulls
    // setting.
    stringAdapter.toJson(writer, value.message)
    writer.name("error_code")
    integerAdapter.toJson(writer, value.errorCode)
    writer.name("httpCode")
    integerAdapter.toJson(writer, value.httpCode)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ErrorResponse {
    // This starts as false rather than null so that the fast path's error!! cannot fail. On the
    // reflective path, bit 0 makes the constructor ignore this value.
    var error: Boolean? = false
    var message: String? = null
    var errorCode: Int? = null

    var httpCode: Int?=null

    // httpCode is not a constructor parameter; it is assigned only when present in the response
    var isSetHttpCode = false
    
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          error = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> message = stringAdapter.fromJson(reader)
        2 -> errorCode = integerAdapter.fromJson(reader)
        3 -> {
          // The flag is set even when the value is JSON null, and in that case httpCode is still
          // left null.
          isSetHttpCode = true
          httpCode = integerAdapter.fromJson(reader) }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"message":"m"} leaves mask0 at -1, so the reflective path runs and error takes its
    // default of false.
    val result = if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with reflection-readable defaults were present.
      ErrorResponse(
        error = error!!,
        message = message,
        errorCode = errorCode
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<ErrorResponse> = this.constructorRef ?:
          ErrorResponse::class.java.getDeclaredConstructor( Boolean::class.javaPrimitiveType,
          String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          error,
          message,
          errorCode,
          mask0,
          null
      )
    }
    if (isSetHttpCode) {
        result.httpCode = httpCode
    }
      return result
  }
}
