/*
 * Callback receiving the tapped filter item's view from the slider.
 */
package com.brivirel.scanner.camera.preview.slider;

import android.view.View;

public interface OnFilterClickListener {
    void onFilterClick(View textView);
}
