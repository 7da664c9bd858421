// Stand-in for ML Kit's Barcode (com.google.mlkit.vision.barcode.common): one code read by ZXing.
package com.google.mlkit.vision.barcode.common;

public class Barcode {

    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_AZTEC = 4096;

    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
