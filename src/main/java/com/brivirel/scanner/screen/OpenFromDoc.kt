/*
 * Four constants naming document-related origins, with None meaning no origin.
 */
package com.brivirel.scanner.screen

enum class OpenFromDoc {
    BusinessCard,
    DocumentPreview,
    None,
    CameraDocPreview
}
