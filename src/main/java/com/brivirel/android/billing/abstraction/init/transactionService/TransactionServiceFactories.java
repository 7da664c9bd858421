package com.brivirel.android.billing.abstraction.init.transactionService;

import com.bumptech.glide.e_2;

import java.util.List;

/**
 * <p>
 * Holds the class names of the available ReadyStrategyFactory implementations.
 */
public final class TransactionServiceFactories {

  /**
   * <p>
   * Fully qualified names of the available ReadyStrategyFactory classes.
   */
  public static final List readyStrategyFactories = e_2.j(new String[]{
      "com.brivirel.android.billing.gp.init.transactionService.ReadyStrategyFactory",
      "com.brivirel.android.billing.hw.init.transactionService.ReadyStrategyFactory"
  });
}
