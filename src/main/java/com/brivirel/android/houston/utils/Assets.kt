/*
 * Asset helpers that run on Dispatchers.IO: one checks whether an asset exists by listing its
 * parent folder, and the other reads a whole asset as text.
 */
package com.brivirel.android.houston.utils

import android.content.res.AssetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AssetManager.containsAsset(path: String): Boolean = withContext(Dispatchers.IO) {
    val idx = path.lastIndexOf('/')
    // "a/b.json" lists "a" and looks for "b.json", while a path with no slash is looked up in the
    // asset root.
    val filePath = if (idx == -1) "" else path.substring(0, idx)
    val fileName = path.substring(idx + 1)

    // Any listing error gives false instead of propagating.
    try {
        list(filePath)?.contains(fileName) ?: return@withContext false
    } catch (e: Exception) {
        return@withContext false
    }
}

internal suspend fun AssetManager.readAssetAsString(fileName: String): String = withContext(Dispatchers.IO) {
    // A failure to open the asset propagates to the caller, and use closes the reader.
    open(fileName).reader().use {
        it.readText()
    }
}
