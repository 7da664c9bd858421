/*
 * Builds a TrackInstallReferrerDataUseCase from a ReferrerContext over the context, a DataStore
 * made by PreferenceDataStoreFactory.if_ with a ReplaceFileCorruptionHandler and a
 * TrackInstallReferrerDataUseCase$Companion$create$2 made from the context, and the caller's
 * caching flag and log providers.
 */
package com.dormevan.theirs.installreferrer;

import android.content.Context;

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;

import kotlin.jvm.functions.Function0;

public abstract class InstallReferrerRepositoryProvider {
    public static TrackInstallReferrerDataUseCase create(final Context context, final Function0 isL1CachingEnabledProvider, final Function0 log) {
        return new TrackInstallReferrerDataUseCase(new ReferrerContext(context), PreferenceDataStoreFactory.if_(new ReplaceFileCorruptionHandler<>(TrackInstallReferrerDataUseCase$Companion$create$1.INSTANCE), new TrackInstallReferrerDataUseCase$Companion$create$2(context)), isL1CachingEnabledProvider, log);
    }
}
