/*
 * Looks up a custom secret-menu item using the "customItemId" fragment argument and renders it
 * with Compose inside the shared secret menu screen. The header shows the item's emoji and title.
 * Back and item clicks either finish the host activity or navigate up in the library's nav host.
 * The item's own content can also ask to close the whole menu.
 */
package com.dormevan.secretmenu.ui.mainscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dormevan.secretmenu.R
import com.dormevan.secretmenu.domain.CustomScreenAction
import com.dormevan.secretmenu.domain.SecretMenuCustomScreen
import com.dormevan.secretmenu.domain.SecretMenuItemsRepositoryProvider
import com.dormevan.secretmenu.ui.extensions.setComposeContent
import com.dormevan.secretmenu.ui.mainscreen.compose.SecretMenuScreen
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuHeaderUIState

/** This class is used internally for rendering custom screen content */
internal class SecretMenuCustomFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // If get() yields null, customScreen stays null and the fragment composes nothing.
        val secretMenuSource = SecretMenuItemsRepositoryProvider.instance.get()
        // A missing argument throws IllegalStateException during view creation, rather than
        // showing an empty screen.
        val customItemId = arguments?.getString("customItemId") ?: error("Custom item id is null")

        // An id that matches no item, or matches a non-custom item, leaves customScreen null.
        val customScreen = when(val item = secretMenuSource?.findItem(customItemId)) {
            is SecretMenuCustomScreen -> item
            else -> null
        }

        return setComposeContent {

            // A null customScreen leaves the composed view blank.
            customScreen?.let { screen ->

                val titleString = screen.emoji + " " + screen.title
                val header = SecretMenuHeaderUIState(titleString, true)

                // The item-click handler casts the fragment found by
                // nav_host_fragment_secret_menu_lib to NavHostFragment, so the host activity must
                // contain that fragment.
                SecretMenuScreen(
                    state = header,
                    onBackClick = {
                        requireActivity().finish()
                    },
                    onItemClick = {
                        val navController = (requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_secret_menu_lib) as NavHostFragment).navController
                        navController.navigateUp()
                    },
                    content = {

                        screen.content { action ->
                            when (action) {
                                // Only CLOSE_SECRET_MENU is acted on; every other action is
                                // ignored.
                                CustomScreenAction.CLOSE_SECRET_MENU -> {
                                    requireActivity().finish()
                                }

                                else -> {
                                }
                            }
                        }

                    }
                )

            }

        }
    }

}
