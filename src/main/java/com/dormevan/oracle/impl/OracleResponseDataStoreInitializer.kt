package com.dormevan.oracle.impl

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.serialization.json.DataStoreJsonSerializer
import com.dormevan.serialization.json.JsonDefaults
import com.dormevan.serialization.json.JsonSerializer
import com.dormevan.serialization.json.KotlinxJsonSerializer
import com.dormevan.serialization.json.ReflectiveJsonSerializer
import com.dormevan.spidersense.SpiderSense
import com.squareup.moshi.adapter
import kotlinx.serialization.json.Json

/**
 * Initializes and configures the [OracleResponseDataStoreImpl] with the appropriate dependencies and settings.
 *
 * The initialization includes setting up the current DataStore with its serializer and the legacy DataStore,
 * applying data migrations, and providing file paths for DataStore storage.
 *
 * @param context The application context, used to access the Android file system for DataStore files.
 * @param dependencies The [SpiderSense] instance passed on to [OracleResponseDataStoreImpl].
 */
@OptIn(ExperimentalStdlibApi::class)
internal class OracleResponseDataStoreInitializer(
    private val context: Context,
    private val dependencies: SpiderSense
) : () -> OracleResponseDataStoreImpl {
    // Chooses kotlinx.serialization over Moshi; Moshi is currently used.
    private val useKotlinxSerialization = false

    /**
     * Invokes the initialization process to create and configure the [OracleResponseDataStoreImpl] instance.
     */
    override fun invoke(): OracleResponseDataStoreImpl {
        val dataStore = run {
            val serializer = if (useKotlinxSerialization) {
                DataStoreJsonSerializer(serializer = kotlinxJsonSerializer)
            } else {
                DataStoreJsonSerializer(serializer = reflectionJsonSerializer)
            }

            // DataStore allows only one active instance per file in a process, and each call to
            // invoke creates a new one here, so invoke should run once per process.
            DataStoreFactory.create(
                serializer = serializer,
                migrations = listOf(OracleDataMigration(context, jsonSerializer)),
                produceFile = {
                    context.dataStoreFile(NORMAL_STORE_FILE_NAME)
                }
            )
        }

        val legacyDataStore = context.dataStore

        return OracleResponseDataStoreImpl(
            dataStore = dataStore,
            legacyDataStore = legacyDataStore,
            dependencies = dependencies
        )
    }

    /**
     * The migration gets the same serializer choice as the store, so the data it writes can be
     * read back by the store's serializer.
     */
    private val jsonSerializer: JsonSerializer<OracleResponse>
        get() = if (useKotlinxSerialization) {
            kotlinxJsonSerializer
        } else {
            reflectionJsonSerializer
        }

    /**
     * Each access builds a new serializer, because this is a getter rather than a stored value.
     */
    private val kotlinxJsonSerializer
        get() = KotlinxJsonSerializer(
            kSerializer = OracleResponse.serializer(),
            json = Json {
                // Unknown keys are skipped and non-strict JSON is accepted, so extra response
                // fields do not make decoding fail.
                ignoreUnknownKeys = true
                isLenient = true
            }
        )

    private val reflectionJsonSerializer
        get() =
            ReflectiveJsonSerializer(
                lazy { JsonDefaults.moshi.adapter<OracleResponse>() }
            )
}

/**
 * Changing this name points DataStore at a different file, so data saved under this name would no
 * longer be read.
 */
private const val NORMAL_STORE_FILE_NAME = "oracle_response"
