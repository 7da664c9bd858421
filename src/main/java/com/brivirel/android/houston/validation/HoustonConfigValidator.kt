/*
 * Checks a config JSON against the schema that SchemaProxy supplies. Validation is skipped when no
 * schema is configured, and otherwise runs on the Default dispatcher.
 */
package com.brivirel.android.houston.validation

import android.content.Context
import com.brivirel.android.houston.HoustonConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.everit.json.schema.Validator
import org.json.JSONObject

internal class HoustonConfigValidator(context: Context, config: HoustonConfig) {

    private val schemaProxy = SchemaProxy(context, config)
    /**
     * failEarly makes validation stop at the first violation.
     */
    private val validator = Validator.builder().failEarly().build()

    suspend fun validate(json: JSONObject) {
        val schema = schemaProxy.getSchema() ?: return
        // performValidation throws when the document breaks the schema.
        withContext(Dispatchers.Default) { validator.performValidation(schema, json) }
    }
}
