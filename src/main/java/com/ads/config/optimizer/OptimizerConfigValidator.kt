/*
 * Checks a JSON config against a schema read from the app's assets. The schema is read, parsed and
 * built once, on the first validate call, through lazy properties, and later calls reuse it with
 * the same validator.
 */
package com.ads.config.optimizer

import android.content.res.AssetManager
import androidx.annotation.WorkerThread
import org.everit.json.schema.Schema
import org.everit.json.schema.Validator
import org.everit.json.schema.loader.SchemaClient
import org.everit.json.schema.loader.SchemaLoader
import org.json.JSONObject

class OptimizerConfigValidator(private val assetManager: AssetManager) {

    private val validator: Validator by lazy {
        Validator.builder().build()
    }

    private val schema: Schema? by lazy {
        // SchemaLoader expects a Map which we are
        // going to convert from JSONObject.
        val configSchemaJson = loadConfigSchemaJson()
        // A classpath-aware client lets schema references using the classpath scheme resolve from
        // the classpath as well as over HTTP.
        val httpClient = SchemaClient.classPathAwareClient()
        SchemaLoader.builder()
            .schemaJson(
                configSchemaJson)
            .httpClient(httpClient)
            .build()
            .load()
            .build()
    }

    private fun loadConfigSchemaJson(): JSONObject {
        // The reader is closed by use before the text is parsed.
        return assetManager.open("advertiser-schema.json").reader().use { reader ->
            reader.readText()
        }.let { jsonText ->
            JSONObject(jsonText)
        }
    }

    /**
     * The first call reads the asset and builds the schema.
     */
    @WorkerThread
    fun validate(config: JSONObject) {
        schema?.let { validator.performValidation(it, config) }
    }
}
