/*
 * Holds the values of one install event for Moshi, mapping each property to a snake_case JSON key;
 * only the two old-version fields are nullable, the rest are required.
 */
package com.dormevan.install

import com.dormevan.concierge.domain.entities.CreationType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter asks Moshi's code generator for an adapter class, such as
 * InstallEventDataJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class InstallEventData(
    @Json(name = "installed_before_pico")
    val installedBeforePico: Boolean,
    @Json(name = "backup_persistent_id_status")
    val backupPersistentIdStatus: CreationType,
    @Json(name = "non_backup_persistent_id_status")
    val nonBackupPersistentIdStatus: CreationType,
    @Json(name = "new_app_version")
    val newAppVersion: String,
    @Json(name = "old_app_version")
    val oldAppVersion: String?,
    @Json(name = "old_bundle_version")
    val oldBundleVersion: String?
)
