// Stand-in for ML Kit's TextRecognition (com.google.mlkit.vision.text): ML Kit's model runs no native code on the JVM and
// no OCR engine is served here, so this recognizer finds no text on any picture (an empty result, as for a blank page).
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Tasks;
import java.util.Collections;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer() {
            @Override
            public com.google.android.gms.tasks.Task<Text> process(com.google.mlkit.vision.common.InputImage image) {
                return Tasks.forResult(new Text("", Collections.<Text.TextBlock>emptyList()));
            }

            @Override
            public void close() {
            }
        };
    }
}
