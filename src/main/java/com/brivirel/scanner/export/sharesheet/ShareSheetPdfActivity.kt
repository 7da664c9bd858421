package com.brivirel.scanner.export.sharesheet

/**
 * The chooser's own "save as PDF" target (action com.brivirel.scanner.SAVE_PDF): the PDF of the
 * shared documents goes to Downloads.
 */
class ShareSheetPdfActivity : ShareSheetActivity()
