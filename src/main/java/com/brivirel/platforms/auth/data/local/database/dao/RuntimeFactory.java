/*
 * Holds five untyped slots that are filled and read in three separate ways: as Room DAO parts
 * through the two-argument constructor, as builder properties through build, and as dependency
 * providers through get. The no-argument constructor leaves every slot null, and build and get
 * read whatever the public fields hold when they are called. The slot names do not describe every
 * use; for example, the constructors store the database in the first slot.
 */
package com.brivirel.platforms.auth.data.local.database.dao;

import androidx.room.RoomDatabase;

import app.callbacks.ConsentUtils;

import com.brivirel.am4.core.local.db.session.MultiTypeInsertAdapter;
import com.brivirel.android.transaction.manager.db.model.dao.DeleteAllStatement;
import com.dormevan.pico.data.repository.internal.converter.PicoInternalEventConverter;
import com.dormevan.pico.data.repository.internal.dao.EventDao;
import com.dormevan.pico.data.repository.internal.dao.PicoEventStatement;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.c_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.g_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.h_2;
import com.google.android.datatransport.runtime.time.a_2;
import com.google.android.datatransport.runtime.w;
import com.google.firebase.crashlytics.internal.model.s0;

import javax.inject.Provider;

public final class RuntimeFactory implements EventDao, Factory {

  public Object wallClockProvider;
  public Object monotonicClockProvider;
  public Object schedulingConfigProvider;
  public Object schedulerConfigProvider;
  public Object jobInfoProvider;

  public RuntimeFactory() {}

  /**
   * Only n equal to 2 is handled specially; every other value, including 0, takes the first
   * branch.
   */
  public RuntimeFactory(RoomDatabase database, int n) {
    if (n != 2) {
      this.wallClockProvider = database;
      this.monotonicClockProvider =
          new MultiTypeInsertAdapter(
              this,
              database,
              12);
      // Mode 0 makes this adapter issue the profile DELETE by id, and mode 1 the UPDATE of
      // paymentCustomerId and id.
      this.schedulingConfigProvider =
          new ProfileDeleteUpdateAdapter(
              database, 0);
      this.schedulerConfigProvider =
          new ProfileDeleteUpdateAdapter(
              database, 1);
      this.jobInfoProvider =
          new DeleteAllStatement(
              this, database,
              1);
    } else {
      // In this branch the third slot holds an event converter rather than a profile adapter, and
      // the last two slots hold event statements.
      this.schedulingConfigProvider = new PicoInternalEventConverter();
      this.wallClockProvider = database;
      this.monotonicClockProvider =
          new MultiTypeInsertAdapter(
              this,
              database,
              13);
      this.jobInfoProvider =
          new PicoEventStatement(
              database,
              0);
      this.schedulerConfigProvider =
          new PicoEventStatement(
              database,
              1);
    }
  }

  /**
   * Collects the name of each null slot among the four checked ones, so that one exception names
   * every gap at once. For example, with only the first slot null, str becomes " pc" and the
   * message reads "Missing required properties: pc". The third slot is passed through without a
   * null check.
   */
  public final s0 build() {
    String str = "";
    if (((Long) this.wallClockProvider) == null) {
      str = " pc";
    }
    if (((String) this.monotonicClockProvider) == null) {
      str = str.concat(" symbol");
    }
    if (((Long) this.schedulerConfigProvider) == null) {
      str = ConsentUtils.concatStrings(str, " offset");
    }
    if (((Integer) this.jobInfoProvider) == null) {
      str = ConsentUtils.concatStrings(str, " importance");
    }
    if (!str.isEmpty()) {
      throw new IllegalStateException("Missing required properties:".concat(str));
    }
    return new s0(
        (Long) this.wallClockProvider,
        (String) this.monotonicClockProvider,
        (String) this.schedulingConfigProvider,
        (Long) this.schedulerConfigProvider,
        (Integer) this.jobInfoProvider);
  }

  /**
   * Treats each slot as a Provider and calls get on each in slot order. Every call builds a new w
   * and asks each provider again.
   */
  @Override
  public final Object get() {
    return new w((a_2) ((Provider) this.wallClockProvider).get(),
        (a_2) ((Provider) this.monotonicClockProvider).get(),
        (c_2) ((Provider) this.schedulingConfigProvider).get(),
        (g_2) ((Provider) this.schedulerConfigProvider).get(),
        (h_2) ((Provider) this.jobInfoProvider).get());
  }
}
