package com.dormevan.oracle.impl

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.serialization.json.JsonDataStoreSerializer
//GAP import com.dormevan.serialization.json.JsonSerializer
//GAP import com.dormevan.serialization.json.KotlinxJsonSerializer
import com.dormevan.serialization.json.MoshiFactory
import com.dormevan.serialization.json.MoshiJsonSerializer
import com.dormevan.spidersense.SpiderSense
import com.squareup.moshi.adapter
//GAP import kotlinx.serialization.json.Json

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
            // The kotlinx branch needs KotlinxJsonSerializer (it stands nowhere) and OracleResponse's kotlinx
            // serializer (out: the models are read by their Moshi adapters): the Moshi branch is built.
//GAP             val serializer = if (useKotlinxSerialization) {
//GAP                 DataStoreJsonSerializer(serializer = kotlinxJsonSerializer)
//GAP             } else {
            @Suppress("UNCHECKED_CAST")
            val serializer = JsonDataStoreSerializer(reflectionJsonSerializer) as Serializer<OracleResponse?>
//GAP             }

            // DataStore allows only one active instance per file in a process, and each call to
            // invoke creates a new one here, so invoke should run once per process.
            DataStoreFactory.create(
                serializer = serializer,
//GAP legacy cache migration: migrations = listOf(OracleDataMigration(context, jsonSerializer)),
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

//GAP     /**
//GAP      * The migration gets the same serializer choice as the store, so the data it writes can be
//GAP      * read back by the store's serializer.
//GAP      */
//GAP     private val jsonSerializer: JsonSerializer<OracleResponse>
//GAP         get() = if (useKotlinxSerialization) {
//GAP             kotlinxJsonSerializer
//GAP         } else {
//GAP             reflectionJsonSerializer
//GAP         }

//GAP     /**
//GAP      * Each access builds a new serializer, because this is a getter rather than a stored value.
//GAP      */
//GAP     private val kotlinxJsonSerializer
//GAP         get() = KotlinxJsonSerializer(
//GAP             kSerializer = OracleResponse.serializer(),
//GAP             json = Json {
//GAP                 // Unknown keys are skipped and non-strict JSON is accepted, so extra response
//GAP                 // fields do not make decoding fail.
//GAP                 ignoreUnknownKeys = true
//GAP                 isLenient = true
//GAP             }
//GAP         )

    private val reflectionJsonSerializer
        get() =
            MoshiJsonSerializer(
                lazy { MoshiFactory.moshi.adapter<OracleResponse>() }
            )
}

/**
 * Changing this name points DataStore at a different file, so data saved under this name would no
 * longer be read.
 */
private const val NORMAL_STORE_FILE_NAME = "oracle_response"
