// Stand-in for ML Kit's BarcodeScannerOptions (com.google.mlkit.vision.barcode): the formats to read.
package com.google.mlkit.vision.barcode;

public class BarcodeScannerOptions {

    private final int formats;

    BarcodeScannerOptions(int formats) {
        this.formats = formats;
    }

    /** Bit set of Barcode.FORMAT_* (0 = all). */
    public int getFormats() {
        return formats;
    }

    public static class Builder {
        private int formats;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int f : moreFormats) {
                formats |= f;
            }
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats);
        }
    }
}
