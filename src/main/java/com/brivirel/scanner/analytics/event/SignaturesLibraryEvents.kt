package com.brivirel.scanner.analytics.event

// The signature library's events (written from LibrarySignViewModel, their only caller).

/** Signatures were deleted from the library. */
class SignaturesDeletedEvent : BaseScannerEvent("Signatures Deleted")

/** The library was loaded with [count] signatures. */
class SignaturesCountEvent(count: Int) : BaseScannerEvent("Signatures Count", mapOf("Count" to count))
