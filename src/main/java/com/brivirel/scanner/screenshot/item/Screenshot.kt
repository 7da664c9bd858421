/*
 * Screenshot list item, made of a URI string and a creation time, that can be written into a
 * Parcel.
 */
package com.brivirel.scanner.screenshot.item

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator

data class Screenshot(val uri: String, val dateOfCreate: Long) : ScreenshotItemBase(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Screenshot> = ParcelCreator(19) as Parcelable.Creator<Screenshot>
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the URI and then the time, so anything reading it back must read a string first and
     * then a long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(uri)
            writeLong(dateOfCreate)
        }
    }
}
