package com.brivirel.scanner.screenshot.item

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.scanner.documents.entities.ParcelCreator

data class Screenshot(val uri: String, val dateOfCreate: Long) : ScreenshotItemBase(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Screenshot> = ParcelCreator { Screenshot(it.readString()!!, it.readLong()) }
    }

    override fun describeContents(): Int = 0

    /**
     * The parcel holds uri then dateOfCreate. Whatever reads it must take the fields in that
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(uri)
            writeLong(dateOfCreate)
        }
    }
}
