/*
 * Gives each scan mode a label that toString returns, so MultiScan prints as "Multi Scan".
 */
package com.brivirel.scanner.analytics.event.enum_

enum class ScanMode(
    val value: String
) {
    SingleScan("Single Scan"),
    MultiScan("Multi Scan"),
    BusinessCard("Business Card Scan"),
    Book("Book"),
    QRCode("QR Code"),
    Import("Import");

    override fun toString(): String {
        return value
    }
}
