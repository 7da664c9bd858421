/*
 * Quarter-turn rotations in degrees, where isVertical is true only for 90 and 270.
 */
package com.brivirel.scanner.documents.entities

enum class Rotation(val angle: Int) {
    Zero(0), Ninety(90), OneHundredEighty(180), TwoHundredAndSeventy(270);

    fun isVertical(): Boolean {
        return this == Ninety || this == TwoHundredAndSeventy
    }
}
