// Stand-in for ML Kit's TextRecognition (com.google.mlkit.vision.text): ML Kit's model runs no native code on the JVM, so
// the picture is handed on to Tesseract through OpenCV's text module (Debian's libopencv-java, tesseract-ocr-eng).
// Tesseract gives the text line by line without word boxes: every line and word carries the picture's bounds.
package com.google.mlkit.vision.text;

import android.graphics.Rect;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;
import org.opencv.text.OCRTesseract;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer() {
            @Override
            public com.google.android.gms.tasks.Task<Text> process(com.google.mlkit.vision.common.InputImage image) {
                OpenCVLoader.initDebug();
                Mat rgba = new Mat();
                Utils.bitmapToMat(image.getBitmapInternal(), rgba);
                Mat gray = new Mat();
                Imgproc.cvtColor(rgba, gray, Imgproc.COLOR_RGBA2GRAY);
                // An empty character whitelist: with OpenCV's two-argument create (its default whitelist) Tesseract read no
                // text at all from a picture of printed words. Engine mode 3 and page segmentation 3 are Tesseract's defaults.
                String read = OCRTesseract.create("/usr/share/tesseract-ocr/5/tessdata", "eng", "", 3, 3).run(gray, 0, 1);
                Rect bounds = new Rect(0, 0, image.getWidth(), image.getHeight());
                List<Text.Line> lines = new ArrayList<>();
                StringBuilder all = new StringBuilder();
                for (String line : read.split("\n")) {
                    if (line.isBlank()) continue;
                    List<Text.Element> words = new ArrayList<>();
                    for (String word : line.trim().split("\\s+")) words.add(new Text.Element(word, bounds));
                    lines.add(new Text.Line(line.trim(), bounds, words));
                    all.append(all.length() == 0 ? "" : "\n").append(line.trim());
                }
                List<Text.TextBlock> blocks = new ArrayList<>();
                if (!lines.isEmpty()) blocks.add(new Text.TextBlock(all.toString(), bounds, lines));
                return Tasks.forResult(new Text(blocks));
            }

            @Override
            public void close() {
            }
        };
    }
}
