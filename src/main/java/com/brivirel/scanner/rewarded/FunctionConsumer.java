package com.brivirel.scanner.rewarded;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FunctionConsumer<T> implements Consumer<T> {
  private final int type;
  private final Function1<T, Unit> action;

  public FunctionConsumer(int type, Function1<T, Unit> action) {
    this.type = type;
    this.action = action;
  }

  @Override
  public void accept(T t) {
    // Every type hands the value to the action (OptimizedRewardedVideos's loader creates type 5).
    action.invoke(t);
  }
}
