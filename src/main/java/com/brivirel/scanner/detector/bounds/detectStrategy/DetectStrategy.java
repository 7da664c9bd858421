/*
 * Contract for strategies that turn a line list and an OpenCV image into a float array result.
 */
package com.brivirel.scanner.detector.bounds.detectStrategy;

import java.util.ArrayList;

import org.opencv.core.Mat;

public interface DetectStrategy {
    int getMinSize();

    double getThreshold();

    float[] detect(ArrayList linesList, Mat image, double angleTolerance, boolean verbose);

}
