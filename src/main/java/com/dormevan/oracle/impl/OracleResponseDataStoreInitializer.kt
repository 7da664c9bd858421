package com.dormevan.oracle.impl

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.serialization.json.JsonDataStoreSerializer
//GAP(I) import com.dormevan.serialization.json.JsonSerializer
//GAP(I) import com.dormevan.serialization.json.KotlinxJsonSerializer
import com.dormevan.serialization.json.MoshiFactory
import com.dormevan.serialization.json.MoshiJsonSerializer
import com.dormevan.spidersense.SpiderSense
import com.squareup.moshi.adapter
//GAP(I) import kotlinx.serialization.json.Json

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
//GAP(I)             val serializer = if (useKotlinxSerialization) {
//GAP(I)                 DataStoreJsonSerializer(serializer = kotlinxJsonSerializer)
//GAP(I)             } else {
            @Suppress("UNCHECKED_CAST")
            val serializer = JsonDataStoreSerializer(reflectionJsonSerializer) as Serializer<OracleResponse?>
//GAP(I)             }

            // DataStore allows only one active instance per file in a process, and each call to
            // invoke creates a new one here, so invoke should run once per process.
            DataStoreFactory.create(
                serializer = serializer,
//GAP(I) legacy cache migration: migrations = listOf(OracleDataMigration(context, jsonSerializer)),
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

//GAP(I)     /**
//GAP(I)      * The migration gets the same serializer choice as the store, so the data it writes can be
//GAP(I)      * read back by the store's serializer.
//GAP(I)      */
//GAP(I)     private val jsonSerializer: JsonSerializer<OracleResponse>
//GAP(I)         get() = if (useKotlinxSerialization) {
//GAP(I)             kotlinxJsonSerializer
//GAP(I)         } else {
//GAP(I)             reflectionJsonSerializer
//GAP(I)         }

//GAP(I)     /**
//GAP(I)      * Each access builds a new serializer, because this is a getter rather than a stored value.
//GAP(I)      */
//GAP(I)     private val kotlinxJsonSerializer
//GAP(I)         get() = KotlinxJsonSerializer(
//GAP(I)             kSerializer = OracleResponse.serializer(),
//GAP(I)             json = Json {
//GAP(I)                 // Unknown keys are skipped and non-strict JSON is accepted, so extra response
//GAP(I)                 // fields do not make decoding fail.
//GAP(I)                 ignoreUnknownKeys = true
//GAP(I)                 isLenient = true
//GAP(I)             }
//GAP(I)         )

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
