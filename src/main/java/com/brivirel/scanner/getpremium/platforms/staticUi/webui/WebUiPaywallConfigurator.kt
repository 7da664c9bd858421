package com.brivirel.scanner.getpremium.platforms.staticUi.webui

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.getpremium.OnCloseAction
import com.brivirel.scanner.getpremium.OnPurchasedAction
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurator

/**
 * Parcelable so it can travel inside the launch bundle; productIds is var so the screen can
 * replace it. url is the deep link that opened the paywall (null when none did), title the web
 * paywall's page link and productIdList the page's product keys, one for each product id.
 */
class WebUiPaywallConfigurator(override val onCloseAction: OnCloseAction, override val onPurchasedAction: OnPurchasedAction, override var productIds:Array<String>, override val premiumSource: PremiumSource, private val url:String?, val title: String, val productIdList:List<String>) : DefaultConfigurator(onCloseAction, onPurchasedAction,productIds, premiumSource,url),
    Parcelable {

    override fun mapBundle(bundle: Bundle): Bundle {
        // Stored under this key; whatever reads it back must use the same one.
        bundle.putParcelable("WebUiPaywallConfigurator", this)
        return bundle
    }

    override val source: String?
        get() = url

    /**
     * Field order here must match createFromParcel exactly. Enums go by name, so valueOf throws if
     * a constant is renamed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(onCloseAction.name)
        parcel.writeString(onPurchasedAction.name)
        parcel.writeStringArray(productIds)
        parcel.writeString(premiumSource.name)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeStringList(productIdList)
    }

    companion object CREATOR : Parcelable.Creator<WebUiPaywallConfigurator> {
        /**
         * Every field but the deep-link url is required: a null string, array or list throws here.
         */
        override fun createFromParcel(parcel: Parcel) = WebUiPaywallConfigurator(
            OnCloseAction.valueOf(parcel.readString()!!),
            OnPurchasedAction.valueOf(parcel.readString()!!),
            parcel.createStringArray()!!,
            PremiumSource.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString()!!,
            parcel.createStringArrayList()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<WebUiPaywallConfigurator?>(size)
    }
}
