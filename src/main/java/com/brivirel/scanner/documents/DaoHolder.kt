/*
 * Exposes the BoxStoreHolder that Koin supplies, fetched once when a holder is constructed.
 */
package com.brivirel.scanner.documents

import com.brivirel.scanner.documents.db.BoxStoreHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DaoHolder : KoinComponent {
    val dao: BoxStoreHolder = get()
}
