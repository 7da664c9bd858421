package com.brivirel.scanner.export.singleFile.pageNumbering.placement.view

/**
 * What the placement view shows: where, how large and in which colours the number goes, and the
 * number it draws in the preview.
 */
class PageNumberingSettings(var pageNumberPlacement: NumberParams, val numberToDraw: Int)
