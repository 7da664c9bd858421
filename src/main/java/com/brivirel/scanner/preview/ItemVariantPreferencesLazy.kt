/*
 * Produces an ItemVariantPreferences when invoked. It takes a scope from catch_ on the component
 * callbacks and calls get on it with that class and two null arguments.
 */
package com.brivirel.scanner.preview

import android.content.ComponentCallbacks
import com.brivirel.scanner.documents.itemVariant.ItemVariantPreferences
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

class ItemVariantPreferencesLazy(
    val callbacks: ComponentCallbacks
) : Lambda<ItemVariantPreferences>(0), Function0<ItemVariantPreferences> {
    override fun invoke(): ItemVariantPreferences {
        val kClass: KClass<ItemVariantPreferences> = ItemVariantPreferences::class
        val scope = kotlinx.coroutines.internal.a_2.catch_(callbacks)
        return scope.get(kClass, null, null)
    }
}
