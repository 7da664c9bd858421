/*
 * Lazily loads the config schema from assets and caches it. The path comes from HoustonConfig, the
 * file is read on the IO dispatcher, and it is parsed on the Default dispatcher.
 */
package com.brivirel.android.houston.validation

import android.content.Context
import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.utils.readAsString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.everit.json.schema.Schema
import org.everit.json.schema.loader.SchemaLoader
import org.json.JSONObject

internal class SchemaProxy(private val context: Context, private val config: HoustonConfig) {

    private var schema: Schema? = null

    suspend fun getSchema(): Schema? {
        // Only a loaded schema is cached, so a null path is looked up again on every call.
        if (schema != null) return schema

        val schemaFilePath = config.configSchemaAssetsPath
        if (schemaFilePath == null) {
            schema = null
            return schema
        }

        // Read or parse failures reach the caller and leave the cache empty, so the next call
        // tries again.
        val schemaJson = context.assets.readAsString(schemaFilePath)

        schema =
            withContext(Dispatchers.Default) { SchemaLoader.load(JSONObject(schemaJson)) }
        return schema
    }
}
