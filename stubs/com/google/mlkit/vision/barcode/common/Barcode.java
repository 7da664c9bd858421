// Stand-in for ML Kit's Barcode (com.google.mlkit.vision.barcode.common): one code read by ZXing.
package com.google.mlkit.vision.barcode.common;

import android.util.Patterns;

public class Barcode {

    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_AZTEC = 4096;

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;

    private final int format;
    private final String rawValue;

    public Barcode(int format, String rawValue) {
        this.format = format;
        this.rawValue = rawValue;
    }

    public int getFormat() {
        return format;
    }

    public String getRawValue() {
        return rawValue;
    }

    public String getDisplayValue() {
        return rawValue;
    }

    public int getValueType() {
        return rawValue != null && Patterns.WEB_URL.matcher(rawValue).matches() ? TYPE_URL : TYPE_TEXT;
    }
}
