/*
 * Declares two overlay drop modes as enum constants: Crop and Rotating.
 */
package com.brivirel.scanner.editor.state

enum class OverlayDropMode { Crop, Rotating }
