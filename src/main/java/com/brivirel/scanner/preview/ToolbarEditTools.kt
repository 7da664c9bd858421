/*
 * Eight toolbar edit tools; declaration order fixes the ordinals and the values() order.
 */
package com.brivirel.scanner.preview

enum class ToolbarEditTools {
    ADD_PAGE, SING, HIGHLIGHT, REORDER, CROP, FILTER, TUNE, ROTATE
}
