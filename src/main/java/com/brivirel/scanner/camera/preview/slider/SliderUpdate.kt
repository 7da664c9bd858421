/*
 * Payload kinds for the slider; SelectedTextUpdate is the only value.
 */
package com.brivirel.scanner.camera.preview.slider

enum class SliderUpdate {
    SelectedTextUpdate
}
