/*
 * A callback that takes one int position.
 */
package com.brivirel.scanner.camera.preview.slider;

public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}
