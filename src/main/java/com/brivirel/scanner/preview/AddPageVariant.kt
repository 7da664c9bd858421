/*
 * Enumerates two add-page choices, IMPORT and CAMERA, with no data.
 */
package com.brivirel.scanner.preview

enum class AddPageVariant {
    IMPORT,
    CAMERA
}
