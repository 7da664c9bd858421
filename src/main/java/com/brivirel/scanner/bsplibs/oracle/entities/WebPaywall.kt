/*
 * Parcelable holder for a link and two string lists; writeToParcel writes the fields in order and
 * CREATOR reads them back in that same order.
 */
package com.brivirel.scanner.bsplibs.oracle.entities

import android.os.Parcel
import android.os.Parcelable

data class WebPaywall(
    val link: String,
    val productKeys: List<String>,
    val productIds: List<String>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        dest.writeStringList(productKeys)
        dest.writeStringList(productIds)
    }

    companion object {
        @SuppressWarnings("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<WebPaywall> = object : Parcelable.Creator<WebPaywall> {
            // Reads in the order writeToParcel writes: link, productKeys, productIds. A null
            // string or list in the parcel makes requireNotNull throw IllegalArgumentException.
            override fun createFromParcel(source: Parcel): WebPaywall =
                WebPaywall(
                    requireNotNull(source.readString()),
                    requireNotNull(source.createStringArrayList()),
                    requireNotNull(source.createStringArrayList())
                )

            override fun newArray(size: Int): Array<WebPaywall?> = arrayOfNulls(size)
        }
    }
}
