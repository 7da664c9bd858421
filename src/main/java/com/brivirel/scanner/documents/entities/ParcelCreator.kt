package com.brivirel.scanner.documents.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable.Creator of the document entities, built from the function that reads one instance.
 */
inline fun <reified T> ParcelCreator(crossinline create: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(parcel: Parcel): T = create(parcel)
        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
