package com.dormevan.secretmenu.ui.mainscreen

/** What the secret menu's main screen asks its fragment to do. */
internal sealed class SecretMenuEvent {
    object NavigateBack : SecretMenuEvent()
    object NavigateUp : SecretMenuEvent()
    object CloseSecretMenu : SecretMenuEvent()
    object RestartApp : SecretMenuEvent()

    /** Open the submenu with this item id. */
    data class MainScreenItemSelected(val id: String) : SecretMenuEvent()

    /** Open the custom screen with this item id. */
    data class BannerSelected(val id: String) : SecretMenuEvent()
}
