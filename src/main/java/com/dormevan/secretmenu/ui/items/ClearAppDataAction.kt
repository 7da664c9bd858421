/*
 * A menu action that asks the system ActivityManager to erase this app's user data, then reports
 * no further side effect to its caller.
 */
package com.dormevan.secretmenu.ui.items

import android.app.ActivityManager
import android.content.Context
import com.dormevan.secretmenu.domain.ExecutionSideEffect

internal class ClearAppDataAction(private val context: Context) : suspend () -> ExecutionSideEffect {
    override suspend fun invoke(): ExecutionSideEffect {
        val am = context.getSystemService("activity") as ActivityManager
        // Android also kills the app's process as part of this call, so any state held in memory
        // is lost along with the data.
        am.clearApplicationUserData()
        return ExecutionSideEffect.NONE
    }
}
