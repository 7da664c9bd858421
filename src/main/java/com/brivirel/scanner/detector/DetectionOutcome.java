package com.brivirel.scanner.detector;

/**
 * Outcome of a detection: either a {@link DetectionResult} or a {@link DetectionError}.
 */
public abstract class DetectionOutcome {
}
