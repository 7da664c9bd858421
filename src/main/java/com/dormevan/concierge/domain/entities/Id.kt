/*
 * Sealed hierarchy, so a when over Id, Predefined, Internal or External must cover each subclass;
 * every id carries its string value.
 */
package com.dormevan.concierge.domain.entities

/**
 * An id handed out by Concierge: a predefined internal or external id, or a custom one.
 */
sealed class Id {
    abstract val value: String

    sealed class Predefined : Id() {

        sealed class Internal : Predefined() {
            /**
             * One entry per Internal subclass; repositories and providers take a Type to pick
             * which id to read or build.
             */
            enum class Type { ANDROID_ID, BACKUP_PERSISTENT_ID, NON_BACKUP_PERSISTENT_ID }

            data class AndroidId(override val value: String) : Internal()

            /**
             * creationType stays null unless set; InternalIdProviderImpl sets JUST_GENERATED on a
             * freshly built id.
             */
            data class BackupPersistentId(
                override val value: String,
                val creationType: CreationType? = null
            ) : Internal()

            data class NonBackupPersistentId(
                override val value: String,
                val creationType: CreationType? = null
            ) : Internal()
        }

        sealed class External : Predefined() {
            /**
             * ExternalIdLoaders sets this to the load time in epoch milliseconds plus one day.
             */
            abstract val expirationTimestamp: Long

            /**
             * [canComputeIfUnder13]: whether the id may be computed for a user under 13.
             */
            enum class Type(val canComputeIfUnder13: Boolean) { AAID(false), APP_SET_ID(true) }

            data class AAID(
                override val value: String,
                override val expirationTimestamp: Long
            ) : External()

            /**
             * scope is copied from the Play services app set id info.
             */
            data class AppSetId(
                override val value: String,
                override val expirationTimestamp: Long,
                val scope: Int
            ) : External()
        }
    }

    data class CustomId(val name: String, override val value: String) : Id()
}
