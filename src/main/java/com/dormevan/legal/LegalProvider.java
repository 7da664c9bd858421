/*
 * Returns the Legal instance through the inherited getOrCreate, passing a new
 * LegalInstanceInitializer built from the context, oracle response store, oracle service,
 * SpiderSense logger and SecretMenu target; the returned object is cast to Legal, so any other
 * type would throw ClassCastException.
 */
package com.dormevan.legal;

import android.content.Context;

import com.dormevan.core.library.SingletonFactory;
import com.dormevan.oracle.OracleResponseStore;
import com.dormevan.oracle.OracleService;

import com.dormevan.secretmenu.SecretMenu;
import com.dormevan.spidersense.SpiderSense;

public final class LegalProvider extends SingletonFactory {

  public static final LegalProvider INSTANCE = new com.dormevan.legal.LegalProvider();

  public final Legal getInstance(
      Context context,
      OracleResponseStore oracleResponseStore,
      OracleService oracleService,
      SpiderSense logger,
      SecretMenu target) {
    return (Legal)
        super.getOrCreate(
            new LegalInstanceInitializer(context, oracleResponseStore, oracleService, logger, target));
  }
}
