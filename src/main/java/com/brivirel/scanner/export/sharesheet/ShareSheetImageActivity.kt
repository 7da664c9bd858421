package com.brivirel.scanner.export.sharesheet

/**
 * The chooser's own "save images" target (action com.brivirel.scanner.SAVE_IMAGES): the pages of
 * the shared documents go to the gallery.
 */
class ShareSheetImageActivity : ShareSheetActivity()
