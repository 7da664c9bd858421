/*
 * Parcelable pair of a page Uri and its position index, written and read by hand. The parcel
 * stores index first and uri second, and createFromParcel must read them in that same order.
 * Equality comes from the data class, and hashCode and toString are overridden explicitly.
 */
package com.brivirel.scanner.export.singleFile.dto

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class IndexedPageUri(
    @JvmField val uri: Uri,
    @JvmField val index:Int
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is index then uri; createFromParcel reads in this exact order, so
        // changing one side alone corrupts the values read back.
        parcel.writeInt(index)
        parcel.writeParcelable(uri, flags)
    }

    /**
     * Combines both fields, so the same Uri at different indexes hashes differently.
     */
    override fun hashCode(): Int = index.hashCode() * 31 + uri.hashCode()

    override fun toString(): String = "IndexedPageUri(index=$index, uri=$uri)"

    companion object CREATOR : Parcelable.Creator<IndexedPageUri> {
        override fun createFromParcel(parcel: Parcel): IndexedPageUri {
            val index = parcel.readInt()
            // Throws NullPointerException if the parcel held a null Uri, since uri is non-null.
            val uri = parcel.readParcelable<Uri>(Uri::class.java.classLoader)!!
            return IndexedPageUri(uri, index)
        }

        override fun newArray(size: Int): Array<IndexedPageUri?> = arrayOfNulls(size)
    }

}
