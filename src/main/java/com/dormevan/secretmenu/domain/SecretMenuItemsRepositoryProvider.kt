package com.dormevan.secretmenu.domain

/** Hands the secret menu's screens the items repository of the menu that the app built. */
internal class SecretMenuItemsRepositoryProvider {
    @Volatile
    private var repository: SecretMenuItemsRepositoryImpl? = null

    fun set(repository: SecretMenuItemsRepositoryImpl) {
        this.repository = repository
    }

    fun get(): SecretMenuItemsRepositoryImpl? = repository

    companion object {
        val instance = SecretMenuItemsRepositoryProvider()
    }
}
