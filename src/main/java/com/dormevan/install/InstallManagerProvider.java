/*
 * Supplies the InstallManager through the inherited getOrCreate of SingletonFactory, handing it a
 * fresh initializer that carries the context, canceled-trial actions and concierge client, then
 * casts the result back to InstallManager.
 */
package com.dormevan.install;

import android.content.Context;

import com.brivirel.scanner.premium.canceledTrial.CanceledTrialActions;
import com.dormevan.core.library.SingletonFactory;

public final class InstallManagerProvider extends SingletonFactory {

  public static final InstallManagerProvider INSTANCE =
      new com.dormevan.install.InstallManagerProvider();

  public final InstallManager getInstance(
      Context context,
      CanceledTrialActions canceledTrial,
      com.dormevan.concierge.ConciergeClient concierge) {
    return (InstallManager)
        super.getOrCreate(new InstallManager$Companion$getInstance$1(context, canceledTrial, concierge));
  }
}
