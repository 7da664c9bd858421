/*
 * Hosts the secret menu's main list as a Compose view backed by a SecretMenuViewModel and turns
 * that view model's events into navigation or into finishing the activity. The view model is built
 * from the shared MainScreenStateHolder state flow and the repository from
 * SecretMenuItemsRepositoryProvider, with a default repository when none is registered. Clicks in
 * the list are resolved to an item by id: action items run at once, while menus and custom screens
 * go out as events that the collector then handles. Events are collected only while the view is at
 * least STARTED.
 */
package com.dormevan.secretmenu.ui.mainscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.dormevan.secretmenu.R
import com.dormevan.secretmenu.domain.SecretMenuActionItem
import com.dormevan.secretmenu.domain.SecretMenuCustomItem
import com.dormevan.secretmenu.domain.SecretMenuCustomScreen
import com.dormevan.secretmenu.domain.SecretMenuMenu
import com.dormevan.secretmenu.domain.SecretMenuItemsRepositoryImpl
import com.dormevan.secretmenu.domain.SecretMenuItemsRepositoryProvider
import com.dormevan.secretmenu.domain.usecases.impl.AppInfoUseCaseImpl
import androidx.core.os.bundleOf
import com.dormevan.secretmenu.ui.extensions.createComposeView
import com.dormevan.secretmenu.ui.mainscreen.compose.SecretMenuScreen
import com.dormevan.secretmenu.ui.mainscreen.compose.SecretMenuScreenContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SecretMenuFragment : Fragment() {
    companion object {
        /**
         * The casts throw if the activity holds no NavHostFragment under this id, and
         * requireActivity throws if the fragment is detached.
         */
        fun getNavHostController(fragment: SecretMenuFragment): NavHostController =
            (fragment.requireActivity().supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment_secret_menu_lib) as NavHostFragment).navController as NavHostController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This is null when no arguments were given; navigating to a submenu below puts the chosen
        // id under this same key.
        val selectedItemId = arguments?.getString("menuItemId")

        // The factory runs only when this fragment has no view model stored yet, so a recreated
        // view keeps the first view model and the selectedItemId it was built with.
        val viewModel: SecretMenuViewModel by viewModels {
            viewModelFactory {
                initializer {
                    SecretMenuViewModel(
                        MainScreenStateHolder.instance.stateFlow,
                        SecretMenuItemsRepositoryProvider.instance.get() ?: SecretMenuItemsRepositoryImpl(),
                        AppInfoUseCaseImpl(requireContext().applicationContext),
                        AppInfoUseCaseImpl(requireContext().applicationContext),
                        selectedItemId,
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return, and
            // it ends with the view's lifecycle, so navigation never runs against a stopped or
            // destroyed view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is SecretMenuEvent.MainScreenItemSelected -> {
                            getNavHostController(this@SecretMenuFragment).navigate(
                                R.id.secretMenuCustomScreenHome,
                                bundleOf("menuItemId" to event.id),
                            )
                        }
                        is SecretMenuEvent.BannerSelected -> {
                            // Custom screens use the key "customItemId", unlike submenus, which
                            // use "menuItemId".
                            getNavHostController(this@SecretMenuFragment).navigate(
                                R.id.action_home_to_customContent,
                                bundleOf("customItemId" to event.id),
                            )
                        }
                        // Only NavigateBack moves within the secret menu's own graph; the header's
                        // back click sends NavigateUp, which finishes the activity.
                        SecretMenuEvent.NavigateBack -> getNavHostController(this@SecretMenuFragment).navigateUp()
                        SecretMenuEvent.NavigateUp, SecretMenuEvent.CloseSecretMenu, SecretMenuEvent.RestartApp -> requireActivity().finish()
                    }
                }
            }
        }

        return createComposeView {
            val state by viewModel.uiState.collectAsStateWithLifecycle()
            SecretMenuScreen(
                state = state.headerUIState,
                onItemClick = { viewModel.events.trySend(SecretMenuEvent.NavigateBack) },
                onBackClick = { viewModel.events.trySend(SecretMenuEvent.NavigateUp) },
            ) {
                SecretMenuScreenContent(
                    sections = state.sections,
                    onItemClick = { id ->
                        when (val item = (viewModel.repository as SecretMenuItemsRepositoryImpl).findItem(id)) {
                            is SecretMenuActionItem -> viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { viewModel.onItemClicked(item, requireContext()) }
                            is SecretMenuMenu -> viewModel.events.trySend(SecretMenuEvent.MainScreenItemSelected(id))
                            is SecretMenuCustomScreen -> viewModel.events.trySend(SecretMenuEvent.BannerSelected(id))
                            // An id that the repository cannot find finishes the activity by way
                            // of NavigateUp.
                            null -> viewModel.events.trySend(SecretMenuEvent.NavigateUp)
                            is SecretMenuCustomItem -> {
                                // Nothing to do
                            }
                        }
                    },
                )
            }
        }
    }
}
