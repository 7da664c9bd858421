/*
 * Two constants that distinguish opening from the camera or from the library.
 */
package com.brivirel.scanner.screen

enum class OpenFromScreen {
    Camera,
    Library
}
