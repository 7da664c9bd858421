// Stand-in for ML Kit's text-recognition options type (com.google.mlkit.vision.text): which script to read.
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
