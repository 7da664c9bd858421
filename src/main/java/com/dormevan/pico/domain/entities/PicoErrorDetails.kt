/*
 * Holds one error's severity, category, domain, optional message and cause, and flattens them into
 * a ValueMap of strings.
 */
package com.dormevan.pico.domain.entities

import com.dormevan.core.serialization.ValueMap
import java.io.PrintWriter
import java.io.StringWriter

internal data class PicoErrorDetails(
    val severity: PicoError.Severity,
    val category: PicoError.Category,
    val domain: PicoError.Domain,
    val message: String?,
    val throwable: Throwable
){
    fun toMap() = ValueMap().apply {
        putString("severity", severity.label)
        putString("category", category.label)
        putString("domain", domain.label)

        // The stack trace is captured as text by printing into an in-memory writer; flushing makes
        // sure buffered output reaches it before it is read.
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        throwable.printStackTrace(printWriter)
        printWriter.flush()

        putString("throwableStacktrace", stringWriter.toString())

        // The errorMessage key is left out when message is null.
        message?.let { putString("errorMessage", it) }
    }

    // Rendered under the PicoError name.
    override fun toString(): String =
        "PicoError(severity=$severity, category=$category, domain=$domain, message=$message, throwable=$throwable)"
}
