/*
 * Declares three preview edit modes as enum constants: Filter, Tune and Rotate.
 */
package com.brivirel.scanner.editor.state

enum class PreviewEditMode { Filter, Tune, Rotate }
