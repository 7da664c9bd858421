package com.brivirel.scanner.library.adapter

/**
 * A change of the library selection: active while anything is selected; adapterPosition is the
 * toggled row (-1 when the selection was emptied).
 */
data class SelectionChange(val active: Boolean = false, val adapterPosition: Int = -1)
