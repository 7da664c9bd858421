/*
 * Runs an everit JSON schema validation on the IO dispatcher, suspending the caller until it
 * finishes.
 */
package com.brivirel.android.houston.validation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.everit.json.schema.Schema
import org.everit.json.schema.Validator as SchemaValidator

internal suspend fun performValidationAsync(scope: SchemaValidator, schema: Schema, value: Any?) {
  withContext(Dispatchers.IO) {
    // Any validation exception thrown here propagates out of withContext to the caller.
    scope.performValidation(schema, value)
  }
}
