// Stand-in for PhotoView's scale listener (a library the app carries in this package; not served).
package com.brivirel.scanner.preview.ocr.zoom;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
