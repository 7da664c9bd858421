/*
 * Lists the four image filter modes a caller can choose from.
 */
package com.brivirel.imagefilter.gpu

enum class Filter {
    ORIGINAL, AUTO, BLACK_WHITE, GRAYSCALE
}
