package com.dormevan.pico.data.crashManager.repository.storage

import android.content.Context
import java.io.File

/**
 * Provider of the current [File] for the crash data store.
 */
internal class CrashFileProvider(
    private val context: Context
) : () -> File {

    /**
     * Fixed name in the app's files dir, so every call yields the same path.
     */
    override fun invoke(): File = File(context.filesDir, "crash.pb")
}
