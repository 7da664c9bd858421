/*
 * Converts InstallEventData to and from a JSON object, handing each field's value to an adapter
 * taken once from the Moshi instance at construction. Reading walks the object's keys, matches
 * each against a fixed option list by index and keeps values in local nullables. Only after the
 * object ends does it build the data class, failing for any required field that was missing.
 * Writing emits all six keys in one fixed order, and the adapter keeps no state between calls
 * beyond its field adapters.
 */
package com.dormevan.install

import com.dormevan.concierge.domain.entities.CreationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstallEventDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstallEventData>() {
    /**
     * The key order here sets the indices that selectName returns, so it must match branches 0 to
     * 5 in fromJson; reordering names alone would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("installed_before_pico",
        "backup_persistent_id_status", "non_backup_persistent_id_status", "new_app_version",
        "old_app_version", "old_bundle_version")
  
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "installedBeforePico")
  
    private val creationTypeAdapter: JsonAdapter<CreationType> =
        moshi.adapter(CreationType::class.java, emptySet(), "backupPersistentIdStatus")
  
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "newAppVersion")
  
    /**
     * Both string adapters come from the same String class; the required one differs only in that
     * fromJson treats its null result as an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "oldAppVersion")
  
    override fun toString(): String = "GeneratedJsonAdapter(InstallEventData)"

    /**
     * Locals start as null so that after the loop a null means the key never appeared; if a key
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): InstallEventData {
        var installedBeforePico: Boolean? = null
        var backupPersistentIdStatus: CreationType? = null
        var nonBackupPersistentIdStatus: CreationType? = null
        var newAppVersion: String? = null
        var oldAppVersion: String? = null
        var oldBundleVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field throws at once via Util.unexpectedNull, naming
                // both the Kotlin property and the JSON key.
                0 -> installedBeforePico =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("installedBeforePico",
                        "installed_before_pico", reader)
            
                1 -> backupPersistentIdStatus =
                        creationTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backupPersistentIdStatus",
                        "backup_persistent_id_status", reader)
            
                2 -> nonBackupPersistentIdStatus =
                        creationTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonBackupPersistentIdStatus",
                        "non_backup_persistent_id_status", reader)
            
                3 -> newAppVersion =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newAppVersion",
                        "new_app_version", reader)
            
                // Optional fields take null as is, and an absent key leaves the local null.
                4 -> oldAppVersion = nullableStringAdapter.fromJson(reader)
                5 -> oldBundleVersion = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or the next selectName would read it as a
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, so an absent key is reported via
        // Util.missingProperty; for example, an object lacking only new_app_version throws for
        // newAppVersion, while one lacking old_app_version yields oldAppVersion = null.
        return InstallEventData(
                installedBeforePico = installedBeforePico ?: throw Util.missingProperty("installedBeforePico",
                "installed_before_pico", reader),
                backupPersistentIdStatus = backupPersistentIdStatus ?: throw Util.missingProperty("backupPersistentIdStatus",
                "backup_persistent_id_status", reader),
                nonBackupPersistentIdStatus = nonBackupPersistentIdStatus ?: throw Util.missingProperty("nonBackupPersistentIdStatus",
                "non_backup_persistent_id_status", reader),
                newAppVersion = newAppVersion ?: throw Util.missingProperty("newAppVersion",
                "new_app_version", reader),
                oldAppVersion = oldAppVersion,
                oldBundleVersion = oldBundleVersion
            )
    }

    override fun toJson(writer: JsonWriter, value: InstallEventData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys follow the same order as options, and every field is written, the optional ones
        // included.
        writer.beginObject()
        writer.name("installed_before_pico")
        booleanAdapter.toJson(writer, value.installedBeforePico)
        writer.name("backup_persistent_id_status")
        creationTypeAdapter.toJson(writer, value.backupPersistentIdStatus)
        writer.name("non_backup_persistent_id_status")
        creationTypeAdapter.toJson(writer, value.nonBackupPersistentIdStatus)
        writer.name("new_app_version")
        stringAdapter.toJson(writer, value.newAppVersion)
        writer.name("old_app_version")
        nullableStringAdapter.toJson(writer, value.oldAppVersion)
        writer.name("old_bundle_version")
        nullableStringAdapter.toJson(writer, value.oldBundleVersion)
        writer.endObject()
    }
}
