package com.dormevan.secretmenu

import android.content.Context
import com.dormevan.secretmenu.ui.SecretMenuUi
import com.dormevan.secretmenu.ui.overlay.SecretMenuOverlayInstaller
import com.dormevan.secretmenu.domain.SecretMenuItem
import com.dormevan.secretmenu.domain.SecretMenuItemEntry
import com.dormevan.secretmenu.domain.SecretMenuFloatingButtonRepositoryImpl
import com.dormevan.secretmenu.domain.SecretMenuItemsRepositoryImpl
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import com.dormevan.secretmenu.domain.SecretMenuItemsRepositoryProvider
import com.dormevan.secretmenu.ui.mainscreen.MainScreenStateHolder
import com.dormevan.spidersense.SpiderSense
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The secret menu: the libraries and the app register their items here, PUBLIC ones for everyone
 * and DEVELOPER ones only while the server enables the menu for this device. The factory hands in
 * [spiderSense] and [context] and registers SpiderSense's items itself; the menu keeps neither.
 */
class SecretMenuImpl internal constructor(
    internal val repository: SecretMenuItemsRepositoryImpl,
    private val ui: SecretMenuUi,
    internal val floatingButtonRepository: SecretMenuFloatingButtonRepositoryImpl? = null,
    spiderSense: SpiderSense? = null,
    context: Context? = null,
) : SecretMenu {
    /** On once the server's settings enable the menu for this device. */
    val enabledState = MutableStateFlow(false)

    init {
        // The menu's screens read the items and the developer flag of the menu the app built.
        SecretMenuItemsRepositoryProvider.instance.set(repository)
        MainScreenStateHolder.instance = MainScreenStateHolder(enabledState)
    }

    /** Whether this device belongs to a developer (spooner): the developer items show. */
    val isSpooner: StateFlow<Boolean> get() = enabledState

    override fun register(visibility: SecretMenu.Visibility, item: SecretMenuItem) = addItem(visibility, item)

    fun addItem(visibility: SecretMenu.Visibility, item: SecretMenuItem) = setItems(visibility, listOf(item))

    override fun setItems(visibility: SecretMenu.Visibility, items: List<SecretMenuItem>) =
        repository.mergeItems(items.map { SecretMenuItemEntry(it, visibility == SecretMenu.Visibility.DEVELOPER) })

    /** The menu opens over the app's activities by the application's gesture. */
    fun register(application: InApplication) {
        // The gesture opens the menu only while the server's settings enable it for this device.
        // The floating button shows while the menu is enabled and the user has pinned it.
        application.application.registerActivityLifecycleCallbacks(
            SecretMenuOverlayInstaller(application.gestures, { activity -> if (enabledState.value) open(activity) }) { activity ->
                floatingButtonRepository?.let { buttons ->
                    combine(enabledState, buttons.isPinned().distinctUntilChanged()) { enabled, pinned ->
                        FloatingButtonStateCreator(buttons, this, activity).create(enabled, pinned)
                    }
                }
            }
        )
    }

    /** Opens the menu's screen over [context]. */
    fun open(context: Context) = ui.open(context)
}

/** The secret menu as the libraries that register items see it. */
typealias SecretMenuRegistry = SecretMenuImpl

/** The secret menu as the libraries that attach to it see it. */
typealias OverlayTarget = SecretMenuImpl

/** The secret menu as the app's installer sees it. */
typealias SecretMenuController = SecretMenuImpl
