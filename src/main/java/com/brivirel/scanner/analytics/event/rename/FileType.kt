/*
 * Labels the two kinds of item, folder or scan, with readable text.
 */
package com.brivirel.scanner.analytics.event.rename

enum class FileType(val value: String){
    NewFolder("New Folder"),
    NewScan("New Scan")
}
