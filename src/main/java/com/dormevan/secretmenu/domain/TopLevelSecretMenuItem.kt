package com.dormevan.secretmenu.domain

/**
 * A SecretMenuItem + some other information specific to the top level context
 * which is not meant to be used to address the item (e.g. its uniqueness with respect to its id)
 * @param isDeveloperItem is a flag that tells us if the item is a developer item
 * @param item The inner SecretMenuItem
 */
data class TopLevelSecretMenuItem(val isDeveloperItem: Boolean, val item: SecretMenuItem)
