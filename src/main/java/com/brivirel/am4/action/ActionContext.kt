/*
 * Carries the identifiers of one triggered action, plus an extras bundle, and moves it between
 * components as a Parcelable stored under the key "extra_info" in a Bundle or Intent.
 * writeToParcel and the Parcel constructor must keep the same field order, because reading is
 * purely positional. toMap exposes the ids, but not the extras, as analytics keys.
 */
package com.brivirel.am4.action

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class ActionContext(
    val spot: String,
    val extras: Bundle,
    val sessionId: String,
    val campaignId: String,
    val groupId: String,
    val actionsGroupId: String,
    val actionId: String
) : Parcelable {

    /**
     * Reads the fields in the exact order writeToParcel writes them; a missing string becomes an
     * empty string and a missing bundle becomes a new empty Bundle, so every field is set.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readBundle(ActionContext::class.java.classLoader) ?: Bundle(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Return a map of Am4 values for analytics class
     */
    fun toMap() = mapOf(
        "am_spot" to spot,
        "am_session_id" to sessionId,
        "am_group_id" to groupId,
        "am_campaign_id" to campaignId,
        "am_actions_group_id" to actionsGroupId,
        "am_action_id" to actionId,
    )

    /**
     * Replaces any earlier value under "extra_info", which is the key fromBundle reads back.
     */
    fun putInBundle(bundle: Bundle) {
        bundle.putParcelable("extra_info", this)
    }

    fun putInIntent(intent: Intent): Intent {
        return intent.putExtra("extra_info", this)
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(spot)
        parcel?.writeBundle(extras)
        parcel?.writeString(sessionId)
        parcel?.writeString(campaignId)
        parcel?.writeString(groupId)
        parcel?.writeString(actionsGroupId)
        parcel?.writeString(actionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Returns null when the bundle holds nothing under "extra_info".
         */
        fun fromBundle(bundle: Bundle): ActionContext? {
            return bundle.getParcelable("extra_info")
        }

        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up to
         * rebuild instances from a Parcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionContext> {
            override fun createFromParcel(parcel: Parcel): ActionContext {
                return ActionContext(parcel)
            }

            override fun newArray(size: Int): Array<ActionContext?> {
                return arrayOfNulls(size)
            }
        }
    }
}
