/*
 * Builds ID providers from the given cache map and lambdas that put off each system lookup.
 * Nothing is read from the device when the factory runs; each value is fetched only when a
 * provider calls the matching loader.
 */
package com.dormevan.concierge.domain.providers;

import android.content.Context;

import com.dormevan.concierge.domain.providers.internal.ExternalIdProviderImpl;
import com.dormevan.concierge.domain.providers.internal.InternalIdProviderImpl;

import java.util.Map;

public final class IdProviderFactory {
   public static ExternalIdProviderImpl createExternalIdProvider(Context context, Map idCache) {
      // The AAID and app-set ID loaders each capture the context and run only when invoked.
      return new ExternalIdProviderImpl(idCache, () -> ExternalIdLoaders.aaid(context), () -> ExternalIdLoaders.appSetId(context));
   }

   public static InternalIdProviderImpl createInternalIdProvider(Context context, Map idCache) {
      // The Android ID is read from Settings.Secure on demand, and the second loader returns a
      // fresh random UUID string each time it is called.
      return new InternalIdProviderImpl(idCache, context.getPackageName(), () -> android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID), () -> java.util.UUID.randomUUID().toString());
   }
}
