/*
 * Holds a Context and a lazily resolved ShareFileUtils from Koin; the first read of koinLazy's
 * value does the lookup once, under a lock, so concurrent first reads share one instance.
 */
package com.brivirel.scanner.export.singleFile.promo;

import android.content.Context;

import com.brivirel.scanner.export.common.ShareFileUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class PromoContextHolder implements KoinComponent {

  public final Context context;
  public final Lazy koinLazy;

  public PromoContextHolder(Context context) {
    this.context = context;
    this.koinLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> getKoin().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(ShareFileUtils.class), null, null));
  }

  @Override
  public final Koin getKoin() {
    return KoinComponent.DefaultImpls.getKoin(this);
  }
}
