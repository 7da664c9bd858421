/*
 * Callback receiving the index of a filter chosen in the slider.
 */
package com.brivirel.scanner.camera.preview.slider;

public interface OnFilterSelectedListener {
    void onIndexSelected(int index);
}
