/*
 * Carries the paywall's close and purchase actions, product ids, premium source and optional
 * source string to the activity as a Parcelable in its extras. mapBundle stores the object under a
 * fixed key. writeToParcel writes the fields, with enums by name, and CREATOR reads them back in
 * the same order, so the two must change together.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.playful

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.getpremium.OnCloseAction
import com.brivirel.scanner.getpremium.OnPurchasedAction
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurator

data class PlayfulPaywallConfigurator(
    override val onCloseAction: OnCloseAction,
    override val onPurchasedAction: OnPurchasedAction,
    override var productIds: Array<String>,
    override val premiumSource: PremiumSource,
    override val source: String?
) : DefaultConfigurator(onCloseAction, onPurchasedAction, productIds, premiumSource, source) {

    /**
     * Mutates the given bundle and returns that same instance.
     */
    override fun mapBundle(bundle: Bundle): Bundle {
        bundle.putParcelable(CONFIGURATOR_KEY, this)
        return bundle
    }

    /**
     * Enums go in as names, so a name that no longer exists makes valueOf throw on read. source is
     * the only field allowed to be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(onCloseAction.name)
        parcel.writeString(onPurchasedAction.name)
        parcel.writeStringArray(productIds)
        parcel.writeString(premiumSource.name)
        parcel.writeString(source)
    }

    companion object {
        /**
         * Must equal the key PlayfulPaywallViewModel uses to read the configurator back.
         */
        private const val CONFIGURATOR_KEY = "PlayfulPaywallConfigurator"

        @JvmField
        val CREATOR: Parcelable.Creator<PlayfulPaywallConfigurator> =
            object : Parcelable.Creator<PlayfulPaywallConfigurator> {
                // Reads the fields in the order written by writeToParcel
                override fun createFromParcel(parcel: Parcel): PlayfulPaywallConfigurator =
                    PlayfulPaywallConfigurator(
                        OnCloseAction.valueOf(parcel.readString()!!),
                        OnPurchasedAction.valueOf(parcel.readString()!!),
                        parcel.createStringArray()!!,
                        PremiumSource.valueOf(parcel.readString()!!),
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<PlayfulPaywallConfigurator?> = arrayOfNulls(size)
            }
    }
}
