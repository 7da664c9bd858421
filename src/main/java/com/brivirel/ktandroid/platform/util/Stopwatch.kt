/*
 * Carries a single elapsed-time value through a Parcel.
 */
package com.brivirel.ktandroid.platform.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.brivirel.ktandroid.platform.os.SimpleParcelable

/**
 * Parcelable stopwatch state holding its elapsed time.
 */
class Stopwatch : SimpleParcelable() {

    var elapsed = 0L

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(elapsed)
    }

    companion object {
        @JvmField
        @Keep
        val CREATOR: Parcelable.Creator<Stopwatch> = object : Parcelable.Creator<Stopwatch> {
            override fun createFromParcel(source: Parcel): Stopwatch = Stopwatch().apply { elapsed = source.readLong() }

            override fun newArray(size: Int): Array<Stopwatch?> = arrayOfNulls(size)
        }
    }
}
