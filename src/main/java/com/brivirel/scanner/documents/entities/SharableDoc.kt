/*
 * Bundles what is needed to share a document, namely its path, name, secure flag, creation date,
 * page references as Parcelables and optional text, and moves it through a Parcel. writeToParcel
 * and CREATOR must write and read the fields in the same order.
 */
package com.brivirel.scanner.documents.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class SharableDoc(val path: Path,
                                val docName: String,
                                val isSecure: Boolean,
                                val createdDate: Date,
                                val croppedPagesUris: List<Parcelable>,
                                val text: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            path.writeToParcel(this, flags)
            writeString(docName)
            // The Boolean is written as 1 or 0, and CREATOR treats only 1 as true.
            writeInt(if (isSecure) 1 else 0)
            writeSerializable(createdDate)
            // The list size goes first so that CREATOR knows how many Parcelables to read back.
            writeInt(croppedPagesUris.size)
            croppedPagesUris.forEach { writeParcelable(it, flags) }
            writeString(text)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator { parcel -> SharableDoc(
                Path.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() == 1,
                (parcel.readSerializable() as Date),
                mutableListOf<Parcelable>().also {
                    val count = parcel.readInt()
                    // A null element read from the parcel throws through the not-null assertion.
                    for (i in 0 until count) it.add(parcel.readParcelable(Object::class.java.classLoader)!!)
                },
                parcel.readString()) }
    }
}
