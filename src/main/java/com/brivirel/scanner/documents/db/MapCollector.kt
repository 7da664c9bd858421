package com.brivirel.scanner.documents.db

import android.net.Uri
import com.brivirel.scanner.documents.db.entities.FolderItem
import com.brivirel.scanner.documents.libSort.LibrarySortOrder
import com.brivirel.scanner.getpremium.configuration.ParamsActivityScreenVariant
import com.brivirel.scanner.getpremium.platforms.PaywallVariantResolver
import com.brivirel.sos.SosMarker
import io.objectbox.BoxStore
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every emitted value and passes the result downstream.
 * [mode] 0 sorts folder items ([argument] is the store, [parameter] the sort order);
 * any other mode resolves a screen variant ([argument] is the source, [parameter] the uri).
 */
class MapCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val argument: Any?,
    @JvmField val parameter: Comparable<*>?,
    @JvmField val mode: Int,
) : FlowCollector<Any?> {

    /**
     * The casts below throw ClassCastException when the value or the constructor arguments don't
     * match the mode.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<FolderItem>
                // Each emission is sorted again against the store's current contents.
                val sortedItems = (argument as BoxStore).sortFolderItems(items, parameter as LibrarySortOrder)
                downstream.emit(sortedItems)
            }

            else -> {
                val platform = value as SosMarker
                val source = argument as String
                val uri = parameter as Uri
                val variant: ParamsActivityScreenVariant =
                    (platform as PaywallVariantResolver).resolveScreenVariant(uri, source)
                downstream.emit(variant)
            }
        }
    }
}
