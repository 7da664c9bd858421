package com.brivirel.android.billing.abstraction.init.transactionService;

import java.util.Arrays;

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
  public static final List readyStrategyFactories = Arrays.asList(new String[]{
      "com.brivirel.android.billing.gp.init.transactionService.ReadyStrategyFactory",
      "com.brivirel.android.billing.hw.init.transactionService.ReadyStrategyFactory"
  });
}
