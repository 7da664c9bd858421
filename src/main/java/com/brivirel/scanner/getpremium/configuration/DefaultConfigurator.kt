/*
 * Holds a subscription offer's settings and carries them between screens as a Parcelable stored
 * under the "DefaultConfigurator" key of a Bundle. Enums travel by name and are restored with
 * valueOf, so an unknown name throws IllegalArgumentException. mergeProductIds pads a shorter
 * product list with the sos defaults.
 */
package com.brivirel.scanner.getpremium.configuration

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.getpremium.OnCloseAction
import com.brivirel.scanner.getpremium.OnPurchasedAction
import timber.log.Timber

/**
 * Default subscription offer configuration
 */
open class DefaultConfigurator(
    open val onCloseAction: OnCloseAction,
    open val onPurchasedAction: OnPurchasedAction,
    open var productIds: Array<String>,
    open val premiumSource: PremiumSource,
    open val source: String?,
    val mode: Int = 0
) : Parcelable, BundleMapper {

    override fun mapBundle(bundle: Bundle): Bundle = bundle.apply {
        putParcelable("DefaultConfigurator", this@DefaultConfigurator)
    }

    final override fun describeContents(): Int = 0

    /**
     * The order must match createFromParcel exactly: close action, purchased action, id array,
     * premium source, nullable source, then mode.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(onCloseAction.name)
        writeString(onPurchasedAction.name)
        writeStringArray(productIds)
        writeString(premiumSource.name)
        writeString(source)
        writeInt(mode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultConfigurator> = object : Parcelable.Creator<DefaultConfigurator> {
            // A null enum name or id array throws NullPointerException through !!; only source may
            // come back null.
            override fun createFromParcel(parcel: Parcel): DefaultConfigurator = DefaultConfigurator(
                OnCloseAction.valueOf(parcel.readString()!!),
                OnPurchasedAction.valueOf(parcel.readString()!!),
                parcel.createStringArray()!!,
                PremiumSource.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<DefaultConfigurator?> = arrayOfNulls(size)
        }

        /**
         * returns the provided product ids if there are at least as many of them as sos product ids,
         * otherwise a copy of the sos product ids with the provided ones written over its first positions
         */
        @JvmStatic
        fun mergeProductIds(
            providedProducts: Array<String>,
            sosProductIds: Array<String>
        ): Array<String> {
            val providedProductsSize = providedProducts.size
            val sosProductSize = sosProductIds.size

            // Example: provided [a, b, c] with sos [x, y] returns the provided array itself, not a
            // copy.
            if (providedProductsSize >= sosProductSize) {
                return providedProducts
            }

            Timber.e(
                "providedProductsSize is $providedProductsSize should, but should be not less than $sosProductSize"
            )

            // Example: provided [a] with sos [x, y, z] gives [a, y, z]; the sos array is copied,
            // so the caller's array stays unchanged.
            val newArray = sosProductIds.copyOf()
            providedProducts.forEachIndexed { index, id -> newArray[index] = id }
            return newArray
        }
    }
}
