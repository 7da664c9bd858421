/*
 * Application base class that is also a Koin component, resolving its Koin instance through the
 * interface's default implementation.
 */
package com.brivirel.scanner;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import com.brivirel.android.BaseApplication;

public abstract class KoinComponentBase extends BaseApplication implements KoinComponent {
  @Override
  public final Koin getKoin() {
    return KoinComponent.DefaultImpls.getKoin(this);
  }
}
