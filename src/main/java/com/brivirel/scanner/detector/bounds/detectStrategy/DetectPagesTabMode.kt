/*
 * Each scan mode carries the PageDetectStrategy that sets how many page candidates to keep and the
 * minimum size and threshold they must meet. toScanMode maps each mode to its analytics scan mode.
 */
package com.brivirel.scanner.detector.bounds.detectStrategy

/**
 * The camera's scan modes; each picks how page bounds are chosen among the candidates.
 */
enum class DetectPagesTabMode(val detectPagesBoundsStrategy: DetectStrategy) {
    /**
     * Single and Book use identical settings: one page, minimum size 40, threshold 0.1.
     */
    Single(PageDetectStrategy(minSize = 40, threshold = 0.1, maxPages = 1)),
    /**
     * Multi accepts smaller candidates at a lower threshold and keeps up to four pages, so four
     * found pages give 32 corner floats.
     */
    Multi(PageDetectStrategy(minSize = 20, threshold = 0.02, maxPages = 4)),
    Book(PageDetectStrategy(minSize = 40, threshold = 0.1, maxPages = 1)),
    BusinessCard(PageDetectStrategy(minSize = 30, threshold = 0.05, maxPages = 1)),
    /**
     * With maxPages 0, detect stops before taking any candidate and returns null.
     */
    QRCode(PageDetectStrategy(minSize = 40, threshold = 0.1, maxPages = 0))
}

/** The analytics scan mode of a tab mode. */
fun DetectPagesTabMode.toScanMode(): com.brivirel.scanner.analytics.event.enum_.ScanMode = when (this) {
    // The when has no else branch, so a new mode must be added here before the code compiles.
    DetectPagesTabMode.Single -> com.brivirel.scanner.analytics.event.enum_.ScanMode.SingleScan
    DetectPagesTabMode.Multi -> com.brivirel.scanner.analytics.event.enum_.ScanMode.MultiScan
    DetectPagesTabMode.Book -> com.brivirel.scanner.analytics.event.enum_.ScanMode.Book
    DetectPagesTabMode.BusinessCard -> com.brivirel.scanner.analytics.event.enum_.ScanMode.BusinessCard
    DetectPagesTabMode.QRCode -> com.brivirel.scanner.analytics.event.enum_.ScanMode.QRCode
}
