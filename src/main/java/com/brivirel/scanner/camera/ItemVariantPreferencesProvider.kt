/*
 * Looks up ItemVariantPreferences, with no qualifier or parameters, from the scope that a_2.catch_
 * returns for the callbacks, and returns it typed as Any?.
 */
package com.brivirel.scanner.camera

import android.content.ComponentCallbacks
import com.brivirel.scanner.documents.itemVariant.ItemVariantPreferences

class ItemVariantPreferencesProvider(private val callbacks: ComponentCallbacks) : () -> Any? {
    override fun invoke(): Any? {
        return kotlinx.coroutines.internal.a_2.catch_(callbacks)
            .get<ItemVariantPreferences>(ItemVariantPreferences::class, null, null)
    }
}
