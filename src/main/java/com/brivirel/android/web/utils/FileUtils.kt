/*
 * Extracts each file entry of a zip archive into a destination folder, which defaults to a sibling
 * of the archive named after it without its extension; folders are made as parents of entry paths,
 * and directory entries themselves are not written.
 */
package com.brivirel.android.web.utils

import java.io.File
import java.util.zip.ZipFile

internal fun unzip(from: File, to: File?) {
    // For /data/app.zip and a null target, dest is /data/app.
    val dest: File = to ?: File(from.parentFile?.absolutePath, from.nameWithoutExtension)

    if (!dest.exists()) {
        dest.mkdirs()
    }

    ZipFile(from).use {
        it.entries().asSequence()
            .map { zipEntry -> zipEntry to File(dest.absolutePath, zipEntry.name) }
            // Skip entries whose path would lead outside the destination folder
            .filter { (_, entryDest) -> entryDest.canonicalPath.startsWith(dest.canonicalPath + File.separator) }
            .onEach { (_, entryDest) -> entryDest.parentFile?.takeIf { parent -> !parent.exists() }?.mkdirs() }
            .filter { (zipEntry, _) -> !zipEntry.isDirectory }
            .forEach { (zipEntry, entryDest) ->
                it.getInputStream(zipEntry).use { input ->
                    entryDest.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
            }
    }
}
