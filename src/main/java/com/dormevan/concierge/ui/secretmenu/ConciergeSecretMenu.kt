/*
 * Registers two developer-visibility items on the secret menu. One opens IDsActivity; the other
 * resets the user ids and shows a toast with the outcome.
 */
package com.dormevan.concierge.ui.secretmenu

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.brivirel.scanner.app.R
import com.dormevan.concierge.Concierge
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.secretmenu.domain.SecretMenuActionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Concierge's developer items of the secret menu: show and copy the ids, delete the user's ids.
 */
internal object ConciergeSecretMenu {
    fun install(secretMenu: SecretMenu, concierge: Concierge, context: Context) {
        // The activity gets Concierge through its companion field, set just before the start,
        // because an Intent cannot carry the object. NEW_TASK lets the start work from a
        // non-activity context.
        secretMenu.register(
            SecretMenu.Visibility.DEVELOPER,
            SecretMenuActionItem(context.getString(R.string.id_item), "\uD83E\uDEAA") { from ->
                IDsActivity.concierge = concierge
                from.startActivity(Intent(from, IDsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            },
        )
        secretMenu.register(
            SecretMenu.Visibility.DEVELOPER,
            SecretMenuActionItem(context.getString(R.string.delete_user_ids_item), "\uD83D\uDDD1\uFE0F") { from ->
                CoroutineScope(Dispatchers.Main).launch {
                    // Runs on a new Main scope so the Toast is shown on the main thread; any
                    // result other than success counts as a failure.
                    val reset = concierge.resetUserIds() is EitherSuccess
                    Toast.makeText(from, if (reset) "User IDs deleted" else "Failed to delete the user IDs", Toast.LENGTH_SHORT).show()
                }
            },
        )
    }
}
