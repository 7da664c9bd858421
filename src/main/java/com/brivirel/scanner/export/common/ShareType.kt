/*
 * Lists the forms an export can be shared in, from links to files.
 */
package com.brivirel.scanner.export.common

enum class ShareType {
    LINK,
    FILE,
    ZIP,
    PDF,
    PDF_EDITABLE,
    IMAGE,
    TXT
}
