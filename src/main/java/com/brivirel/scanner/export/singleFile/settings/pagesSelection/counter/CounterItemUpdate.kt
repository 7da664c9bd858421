/*
 * Names the two kinds of partial update a counter row can receive.
 */
package com.brivirel.scanner.export.singleFile.settings.pagesSelection.counter

enum class CounterItemUpdate {
    CountUpdate, LimitUpdate
}
