package com.dormevan.concierge.domain.entities

import com.dormevan.core.serialization.ValueMap
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Throwable is required, so every serialized error carries a stack trace, while message may be
 * null.
 */
data class ConciergeError (
    val severity: Severity,
    val category: Category,
    val domain: Domain,
    val message: String?,
    val throwable: Throwable

) {

    /**
     * Valid error severity levels
     * @property label the label of this entry, used in reports
     */
    enum class Severity(val label: String) {
        NOTICE("notice"),
        WARNING("warning"),
        MEDIUM("medium"),
        HIGH("high"),
        CRITICAL("critical")
    }

    /**
     * Valid error categories
     * @property label the label of this entry, used in reports
     */
    enum class Category(val label: String) {
        INTERNAL_ID("Internal id"),
        EXTERNAL_ID("External id"),
        CUSTOM_ID("Custom id"),
        INTERNAL_INCONSISTENCY("Internal inconsistency"),
        INTERNAL("Internal"),
        APP_PUSH_FAILED("App push failed"),
        CORE_DATA_BACKUP_FAILED("Core data backup failed"),
        DATA_IMPORT_INIT_IMPOSSIBLE("Data import init impossible"),
        DATA_IMPORT_REQUEST_IMPOSSIBLE("Data import request impossible"),
        NOTIFICATION_PUSHER_NOT_REGISTERED("Notification pusher not registered"),
        NO_INTERNET_CONNECTION("No Internet connection")
    }

    /**
     * Valid error domains
     * @property label the label of this entry, used in reports
     */
    enum class Domain(val label: String) {
        IO("IO"),
        ID_REPOSITORY("Id repository"),
        ID_PROVIDER("Id provider"),
        INCONSISTENT_STATE("Inconsistent state"),
        UNKNOWN("Unknown"),
        CONCIERGE("Concierge"),
        CORE_DATA("Core data"),
        CORE_NETWORK("Core network"),
        CORE_UTILS("Core utils")
    }

    /**
     * Serialize the error to a ValueMap. The fields of this key-value store will be:
     * - severity: the label of the severity
     * - category: the label of the category
     * - domain: the label of the domain
     * - throwableStacktrace: the stacktrace of the throwable
     * - errorMessage: the error message, if not null
     * @return the serialized error as a ValueMap
     */
    fun serialize(): ValueMap {
        return ValueMap().apply {
            // Reports store labels, not enum names, so renaming an entry keeps report values but
            // editing a label changes them.
            this.putString("severity", this@ConciergeError.severity.label)
            this.putString("category", this@ConciergeError.category.label)
            this.putString("domain", this@ConciergeError.domain.label)

            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            // Writes the full trace, causes included, into memory instead of stderr.
            throwable.printStackTrace(printWriter)
            // Flush so everything printed is in stringWriter before it is read.
            printWriter.flush()
            this.putString("throwableStacktrace", stringWriter.toString())

            // When message is null the errorMessage key is left out entirely, not stored empty.
            this@ConciergeError.message?.let {
                this.putString("errorMessage", it)
            }
        }
    }
}
