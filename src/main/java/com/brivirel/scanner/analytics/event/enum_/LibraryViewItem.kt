/*
 * Lists the two library layouts, Big and Compact, as bare constants.
 */
package com.brivirel.scanner.analytics.event.enum_

enum class LibraryViewItem {
    Big,
    Compact
}
