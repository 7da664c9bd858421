package com.brivirel.ktandroid.platform.os

import android.os.Parcelable

/**
 * Parcelable with no special contents: subclasses write their fields and give a CREATOR.
 */
abstract class SimpleParcelable : Parcelable {
    override fun describeContents(): Int = 0
}
