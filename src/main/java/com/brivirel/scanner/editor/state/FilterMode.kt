/*
 * Enumerates the editor's filter-related modes as a fixed set of four constants.
 */
package com.brivirel.scanner.editor.state

enum class FilterMode {
    Filter,
    Brightness,
    None,
    Rotate
}
