/*
 * Saves and reads the chosen ItemVariant as its ordinal under ITEM_VARIANT in the private
 * preferences file "LibItemVariant".
 */
package com.brivirel.scanner.documents.itemVariant;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.collections.ArraysKt;

public final class ItemVariantPreferences {
    public final SharedPreferences preferences;

    public ItemVariantPreferences(Context applicationContext) {
        this.preferences = applicationContext.getSharedPreferences("LibItemVariant", 0);
    }

    public final ItemVariant getItemVariant() {
        // A missing key, or a stored ordinal outside values(), falls back to COMPACT.
        ItemVariant itemVariant = ArraysKt.getOrNull(ItemVariant.values(), this.preferences.getInt("ITEM_VARIANT", ItemVariant.COMPACT.ordinal()));
        return itemVariant == null ? ItemVariant.COMPACT : itemVariant;
    }

    public final void setItemVariant(ItemVariant itemVariant) {
        // apply writes to disk in the background and does not report failure.
        this.preferences.edit().putInt("ITEM_VARIANT", itemVariant.ordinal()).apply();
    }
}
