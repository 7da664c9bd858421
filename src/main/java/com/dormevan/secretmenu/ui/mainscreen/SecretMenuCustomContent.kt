/*
 * Renders a single custom screen item inside the shared secret menu frame, or nothing when the
 * item is null. The header title joins the item's emoji and title, and the item's own content
 * receives a callback through which it can ask the frame to act, such as closing the whole secret
 * menu.
 */
package com.dormevan.secretmenu.ui.mainscreen

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.NavHostFragment
import com.dormevan.secretmenu.R
import com.dormevan.secretmenu.domain.SecretMenuCustomScreen
import com.dormevan.secretmenu.domain.SecretMenuItem
import com.dormevan.secretmenu.ui.mainscreen.compose.SecretMenuScreen
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuHeaderUIState

@Composable
internal fun SecretMenuCustomContent(
    item: SecretMenuCustomScreen?,
    fragment: SecretMenuCustomFragment,
) {
    // A null item, such as an id that matched no custom screen, leaves this composable empty
    // rather than failing.
    if (item != null) {
        val header =
            SecretMenuHeaderUIState(
                title = "${item.emoji} ${item.title}",
                headerInfo = true,
            )

        // Back pops only the secret menu's own nav stack. Close finishes the hosting activity.
        return SecretMenuScreen(
            header = header,
            onBackClick = {
                (fragment.requireActivity().supportFragmentManager
                    .findFragmentById(R.id.nav_host_fragment_secret_menu_lib) as NavHostFragment)
                    .navController.popBackStack()
            },
            onCloseClick = { fragment.requireActivity().finish() },
        ) {
            // Provide an action lambda for custom items
            item.content { action ->
                when (action) {
                    SecretMenuItem.CustomScreen.Action.CLOSE_SECRET_MENU -> fragment.requireActivity().finish()
                }
            }
        }
    }
}
