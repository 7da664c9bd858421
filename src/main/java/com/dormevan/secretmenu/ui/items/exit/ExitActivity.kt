package com.dormevan.secretmenu.ui.items.exit

import android.app.Activity
import android.os.Bundle
import kotlin.system.exitProcess

/**
 * Ends the app after a reset (cleared data, forced segments, another backend): started with
 * NEW_TASK | CLEAR_TASK over an emptied task, it removes the task and stops the process with
 * [exitCode], so the next start reads everything anew.
 */
class ExitActivity : Activity() {
    companion object {
        /** The status the process exits with. */
        @JvmField
        var exitCode: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finishAndRemoveTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        exitProcess(exitCode)
    }
}
