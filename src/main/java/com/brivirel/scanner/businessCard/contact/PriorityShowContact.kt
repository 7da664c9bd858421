package com.brivirel.scanner.businessCard.contact

/**
 * Which data source takes priority when showing a contact.
 */
enum class PriorityShowContact {

    /**
     * Ordinals follow declaration order, so reordering changes them.
     */
    Parse,

    Database,
}
