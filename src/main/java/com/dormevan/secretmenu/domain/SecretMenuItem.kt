package com.dormevan.secretmenu.domain

import java.util.UUID

/**
 * An entry of the secret menu: a title, an emoji as its icon and an optional description. Each
 * item gets a random unique id when it is built.
 */
abstract class SecretMenuItem {
    val uniqueId: String = UUID.randomUUID().toString()

    abstract val title: String

    abstract val emoji: String

    abstract val description: String?
}
