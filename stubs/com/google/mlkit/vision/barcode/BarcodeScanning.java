// Stand-in for ML Kit's BarcodeScanning (com.google.mlkit.vision.barcode): hands the picture on to ZXing.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanning {

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new ZxingBarcodeScanner(options.getFormats());
    }

    static final class ZxingBarcodeScanner implements BarcodeScanner {
        private final int formats;

        ZxingBarcodeScanner(int formats) {
            this.formats = formats;
        }

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            // The image's rotation is ignored here, while ML Kit applies it before detecting.
            Bitmap bitmap = image.getBitmapInternal();
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            List<BarcodeFormat> wanted = new ArrayList<>();
            // Only QR and Aztec are tried, even for all formats, where ML Kit reads every format
            // it supports.
            if (formats == Barcode.FORMAT_ALL_FORMATS || (formats & Barcode.FORMAT_QR_CODE) != 0) {
                wanted.add(BarcodeFormat.QR_CODE);
            }
            if (formats == Barcode.FORMAT_ALL_FORMATS || (formats & Barcode.FORMAT_AZTEC) != 0) {
                wanted.add(BarcodeFormat.AZTEC);
            }
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            try {
                Result result = new MultiFormatReader().decode(
                        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
                // Gives at most one code, where ML Kit can report several found in one picture.
                return Tasks.forResult(Collections.singletonList(new Barcode(result.getText())));
            } catch (NotFoundException e) {
                return Tasks.forResult(Collections.<Barcode>emptyList());
            }
        }

        @Override
        public void close() {
        }
    }
}
