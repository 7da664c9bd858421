package com.brivirel.scanner.export

import androidx.core.content.FileProvider

/**
 * FileProvider keeps the roots of its paths (built from the first test's data dir) in a static cache that outlives
 * the test; clearing it lets a test's own files get content URIs.
 */
fun resetFileProviderRoots() {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
