package com.dormevan.oracle.impl

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.serialization.json.JsonDataStoreSerializer
import com.dormevan.serialization.json.MoshiFactory
import com.dormevan.serialization.json.MoshiJsonSerializer
import com.dormevan.spidersense.SpiderSense
import com.squareup.moshi.adapter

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
            // The kotlinx form needs the models' generated serializers, which are not built: Moshi is used.
            @Suppress("UNCHECKED_CAST")
            val serializer = JsonDataStoreSerializer(reflectionJsonSerializer) as Serializer<OracleResponse?>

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
