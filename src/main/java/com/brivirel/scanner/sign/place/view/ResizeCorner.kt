/*
 * Frame corners that carry resize handles; the top-right one holds the trash icon.
 */
package com.brivirel.scanner.sign.place.view

enum class ResizeCorner {
  LEFT_TOP,
  LEFT_BOTTOM,
  RIGHT_BOTTOM
}
