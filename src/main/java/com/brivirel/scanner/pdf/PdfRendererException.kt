/*
 * Declares a checked-style exception subclass that carries no message and no cause.
 */
package com.brivirel.scanner.pdf

class PdfRendererException : Exception()
