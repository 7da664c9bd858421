package com.brivirel.scanner.export.common

/**
 * A mail receiver of the export: the account (name and type, for the account chooser) and the mail
 * app that sends to it.
 */
data class ExportEmailTarget(
    @JvmField val name: String?,
    @JvmField val type: String?,
    val packageName: String?,
) {
    fun isEmpty(): Boolean = name.isNullOrEmpty()
}
