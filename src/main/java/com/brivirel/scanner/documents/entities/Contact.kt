/*
 * Holds a contact's id, name, company, notes, phone numbers and mail addresses as TypeData, and
 * carries it through an Android Parcel. writeToParcel and CREATOR must keep the same field order.
 */
package com.brivirel.scanner.documents.entities

import android.os.Parcel
import android.os.Parcelable

data class Contact(val id: Long,
                   val name:String?,
                   val company: String?,
                   val notes: String?,
                   val phones: List<String>,
                   val mails: List<String>) : TypeData() {

    /**
     * True only when id is 0 and every text field and both lists are null or empty.
     */
    fun isEmpty(): Boolean {
        return id == 0L
                && name.isNullOrEmpty()
                && company.isNullOrEmpty()
                && notes.isNullOrEmpty()
                && phones.isNullOrEmpty()
                && mails.isNullOrEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in this order and CREATOR reads them back in the same order, so
     * reordering either side mixes up the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeString(name)
            writeString(company)
            writeString(notes)
            writeStringList(phones)
            writeStringList(mails)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator { parcel ->
            Contact(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    mutableListOf<String>().also { parcel.readStringList(it) },
                    mutableListOf<String>().also { parcel.readStringList(it) })
            }
    }
}
