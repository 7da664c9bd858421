package com.dormevan.legal;

import android.content.Context;

import com.dormevan.core.library.SingletonFactory;
import com.dormevan.oracle.OracleResponseStore;
import com.dormevan.oracle.OracleService;
import com.dormevan.pico.PicoInstance;
import com.dormevan.secretmenu.OverlayTarget;
import com.dormevan.spidersense.SpiderSenseLogger;

/**
 * Hands out Legal through getOrCreateInstance. All six dependencies are captured in the factory
 * object.
 */
public final class LegalProvider extends SingletonFactory {

  public static final LegalProvider INSTANCE = new com.dormevan.legal.LegalProvider();

  public final Legal getInstance(
      Context context,
      OracleResponseStore oracleResponseStore,
      OracleService oracleService,
      SpiderSenseLogger logger,
      OverlayTarget target,
      PicoInstance pico) {
    // getOrCreateInstance decides whether a new Legal is built, and the result is cast to Legal.
    return (Legal)
        super.getOrCreate(
            new Legal$Companion$getInstance$1(context, oracleResponseStore, oracleService, logger, target, pico));
  }
}
