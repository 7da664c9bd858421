/*
 * Builds the external ID storage over a DataStore that encodes data with ExternalIdsSerializer and
 * keeps it in external_ids.pb under the app's files directory.
 */
package com.dormevan.concierge.data.storage.internal.externalIds;

import android.content.Context;

import androidx.datastore.core.DataStoreFactory;

import com.dormevan.concierge.data.storage.internal.externalIds.datastore.DSExternalIdStorage;
import com.dormevan.concierge.data.storage.internal.externalIds.serializers.ExternalIdsSerializer;

public final class ExternalIdStorageFactory {
    public static DSExternalIdStorage create(Context context) {
        // The file is supplied as a lambda, so getFilesDir runs only when DataStore asks for the
        // file.
        return new DSExternalIdStorage(DataStoreFactory.INSTANCE.create(ExternalIdsSerializer.INSTANCE, () -> new java.io.File(context.getFilesDir(), "external_ids.pb")));
    }
}
