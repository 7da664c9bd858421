package com.brivirel.scanner.ads

/** Interstitial events appeared in the user flow */
enum class InterstitialTrigger {
  /** Interstitial was sent after scan and save flow */
  SCAN_SAVE,

  /** Interstitial was sent after back button from document screen */
  BACK_FROM_DOC,

  /** Interstitial was sent on back from Library screen */
  BACK_FROM_LIBRARY,

  /** Interstitial was sent after user make any changes in document by editing screen */
  EDIT_DONE,

  /** Interstitial was sent after user made any changes in document by highlight screen */
  HIGHLIGHT_DONE
}
