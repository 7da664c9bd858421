/*
 * Builds an ExternalIdManagerImpl from its parts. It passes the caller's error callback, an
 * external ID provider built over the given cache map, a repository backed by storage created from
 * the context, and the ExternalIdTimestamp singleton.
 */
package com.dormevan.concierge.domain.managers;

import android.content.Context;

import com.dormevan.concierge.data.repository.internal.ExternalIdRepositoryImpl;
import com.dormevan.concierge.data.storage.internal.externalIds.ExternalIdStorageFactory;
import com.dormevan.concierge.domain.managers.internal.ExternalIdManagerImpl;
import com.dormevan.concierge.domain.providers.IdProviderFactory;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ExternalIdManagerFactory {
   /**
    * Each call builds a new manager and repository, and gets a provider from IdProviderFactory;
    * only the timestamp object is a shared singleton.
    */
   public static ExternalIdManagerImpl create(Context context, Map idCache, Function0<Boolean> onErrorCallback) {
      return new ExternalIdManagerImpl(onErrorCallback, IdProviderFactory.createExternalIdProvider(context, idCache), new ExternalIdRepositoryImpl(ExternalIdStorageFactory.create(context)), ExternalIdTimestamp.INSTANCE);
   }
}
