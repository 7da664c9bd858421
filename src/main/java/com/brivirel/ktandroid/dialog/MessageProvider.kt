package com.brivirel.ktandroid.dialog

import android.os.Parcelable

/**
 * Parcelable source of a [MessageDialogFragment]'s message (argument "msgProvider").
 */
interface MessageProvider : Parcelable {
    val message: CharSequence?
}
