package com.brivirel.scanner.analytics.event

/**
 * The user skipped a camera tip; the tip number is sent as text, like the shown event's.
 */
class CameraTipsSkippedEvent(tipNumber: Int) :
    BaseScannerEvent("Camera Tips Skipped", mapOf("Tip Number" to tipNumber.toString()))
