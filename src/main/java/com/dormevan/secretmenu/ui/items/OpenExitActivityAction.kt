/*
 * A menu action that starts ExitActivity in a fresh task and returns NONE, since closing the
 * process is left to that activity.
 */
package com.dormevan.secretmenu.ui.items

import android.content.Context
import android.content.Intent
import com.dormevan.secretmenu.domain.ExecutionSideEffect
import com.dormevan.secretmenu.ui.items.exit.ExitActivity
import java.util.Locale

internal class OpenExitActivityAction(private val context: Context) : suspend () -> ExecutionSideEffect {
    override suspend fun invoke(): ExecutionSideEffect {
        context.startActivity(Intent(context, ExitActivity::class.java).apply {
            // NEW_TASK lets a non-Activity context start it, CLEAR_TASK removes the app's other
            // activities, and the last two flags hide the transition and keep it out of Recents.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NO_ANIMATION or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            )
        })
        Locale.getDefault()
        // ExitActivity ends the process; nothing is left for the menu to do.
        return ExecutionSideEffect.NONE
    }
}
