/*
 * Builds HoustonResponse values from config JSON text, keeping the parsed source beside a merged
 * result and an optional targeted result. Most parsers pass a JSON object through formResponse,
 * which copies it, strips any "__targeting__" block and hands that block to Targeting.
 * mergeSegments starts from the "DEFAULT" segment and deep-merges each track segment present in
 * the JSON over it, feeding every segment into both the plain and the targeted copy. Most entry
 * points run their parsing on Dispatchers.Default.
 */
package com.brivirel.android.houston.storage

import androidx.annotation.WorkerThread
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.targeting.Targeting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

/**
 * json is the parsed source, merged is the result without targeting, and targeted is null when no
 * target config was produced.
 */
internal class HoustonResponse(
    val key: String,
    val json: JSONObject,
    val merged: JSONObject,
    val targeted: JSONObject?
) {

    @WorkerThread
    suspend fun getRawConfigAsString(): String = withContext(Dispatchers.Default) {
        json.toString()
    }

    companion object {

        @WorkerThread
        suspend fun parseLegacy(
            diskStorage: DiskHoustonStorage,
            key: String,
            jsonString: String
        ): HoustonResponse = withContext(Dispatchers.Default) {
            val json = JSONObject(jsonString)
            // Legacy text gets no segment or targeting processing, so one parsed instance serves
            // as both source and merged result.
            return@withContext HoustonResponse(
                key = key,
                json = json,
                merged = json,
                targeted = null
            )
        }

        /**
         * Targeting order:
         * 1. Merge segments.
         * 1. Enrich with Targeting.
         * 2. Default segment fields are required
         */
        @WorkerThread
        suspend fun mergeSegments(
            key: String,
            jsonString: String,
            diskStorage: DiskHoustonStorage
        ): HoustonResponse {
            val json = JSONObject(jsonString)

            // The insertion-ordered set puts key first and drops duplicate ids, so a sub track
            // equal to key merges only once; a null from settings adds nothing.
            val tracks = mutableSetOf(key).apply {
                addAll(diskStorage.settings.getSubLdTrackIds() ?: emptySet())
            }

            Timber.tag("Houston").d("---------Start merging---------")
            Timber.tag("Houston").d("Tracks: $tracks")

            // Default
            var (jsonMerged, jsonTarget) = formResponse(
                json.getJSONObject("DEFAULT"),
                diskStorage
            )

            // Override a copy with __targeting__ configuration if exists
            var mergedTargeted: JSONObject? = null
            if (jsonTarget != null) {
                // Round-tripping through a string gives a separate deep copy, so the targeted
                // overrides stay out of jsonMerged.
                mergedTargeted = JSONObject(jsonMerged.toString())
                mergedTargeted.mergeFrom(jsonTarget)
            }
            // Tracks merge in set order, later ones overwriting earlier ones, and a track absent
            // from json is skipped; a segment's targeted form wins over its plain form. Example:
            // DEFAULT {a:1} with track {a:2} gives merged {a:2}.
            tracks.forEach {
                val track = json.optJSONObject(it) ?: return@forEach
                val segment = formResponse(track, diskStorage)
                val segTargeted = segment.second ?: segment.first
                jsonMerged.mergeFrom(segTargeted)
                mergedTargeted?.mergeFrom(segTargeted)
            }

            // The logged value prefers the targeted copy when one exists.
            var result = mergedTargeted ?: jsonMerged

            Timber.tag("Houston").d("Merge result: $result")
            Timber.tag("Houston").d("---------Finish merging---------")

            return HoustonResponse(
                key = key,
                json = json,
                merged = jsonMerged,
                targeted = mergedTargeted
            )
        }

        /**
         * Nested objects on both sides merge key by key, while any other value, arrays included,
         * replaces the current one. Example: {x:{a:1,b:2}} merged from {x:{b:3}} gives
         * {x:{a:1,b:3}}.
         */
        private fun JSONObject.mergeFrom(other: JSONObject) {
            other.keys().forEach { key ->
                val value = other[key]
                val current = opt(key)
                if (current is JSONObject && value is JSONObject) {
                    current.mergeFrom(value)
                } else {
                    put(key, value)
                }
            }
        }

        @WorkerThread
        suspend fun parseConfig(
            jsonString: String,
            diskStorage: DiskHoustonStorage
        ): HoustonResponse = withContext(Dispatchers.Default) {
            val json = JSONObject(jsonString)
            // The whole object is treated as one segment, and a missing "key" field makes
            // getString throw.
            val segment = formResponse(json, diskStorage)
            return@withContext HoustonResponse(
                merged = segment.first,
                targeted = segment.second,
                json = json,
                key = json.getString("key")
            )
        }

        /** A legacy cached attribution holds its config with its own "key", as a distribution answer does. */
        @WorkerThread
        suspend fun parseLegacyAttribution(
            jsonString: String,
            diskStorage: DiskHoustonStorage
        ): HoustonResponse = parseConfig(jsonString, diskStorage)

        @WorkerThread
        suspend fun parseGeneralConfig(
            diskStorage: DiskHoustonStorage,
            key: String,
            jsonString: String
        ): HoustonResponse = withContext(Dispatchers.Default) {
            val json = JSONObject(jsonString)
            // The key comes from the caller here rather than from the JSON.
            val segment = formResponse(
                json, diskStorage
            )
            return@withContext HoustonResponse(
                key = key,
                json = json,
                merged = segment.first,
                targeted = segment.second
            )
        }

        private suspend fun formResponse(
            json: JSONObject,
            diskStorage: DiskHoustonStorage
        ): Pair<JSONObject, JSONObject?> {
            // Working on a copy means removing "__targeting__" leaves the caller's object
            // unchanged.
            val jsonObject = JSONObject(json.toString())
            // A missing or non-object "__targeting__" value yields no targeted result.
            val keyTargeting = jsonObject.remove("__targeting__") as? JSONObject
                ?: return jsonObject to null
            // The removed block and the storage go to Targeting, whose result becomes the second
            // element of the pair.
            return jsonObject to Targeting.getTargetConfig(
                keyTargeting,
                diskStorage
            )
        }

    }

}
