package com.dormevan.concierge.domain.providers;

import android.content.Context;

import com.dormevan.concierge.domain.providers.internal.ExternalIdProviderImpl;
import com.dormevan.concierge.domain.providers.internal.InternalIdProviderImpl;

import java.util.Map;

public final class IdProviderFactory {
   /**
    * The first two loaders capture the context. The third is a shared singleton.
    */
   public static ExternalIdProviderImpl createExternalIdProvider(Context context, Map idCache) {
      return new ExternalIdProviderImpl(idCache, new ExternalIdProvider$Companion$create$1(context), new ExternalIdProvider$Companion$create$2(context), ExternalIdProvider$Companion$create$3.INSTANCE);
   }

   /**
    * The package name is read from the context once, when the provider is created.
    */
   public static InternalIdProviderImpl createInternalIdProvider(Context context, Map idCache) {
      return new InternalIdProviderImpl(idCache, context.getPackageName(), new InternalIdProvider$Companion$create$1(context), InternalIdProvider$Companion$create$2.INSTANCE);
   }
}
