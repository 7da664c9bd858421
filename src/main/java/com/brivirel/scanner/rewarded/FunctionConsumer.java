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
    // The type chosen at creation decides where the value goes
    switch (type) {
      case 0:
      case 1:
      case 2:
      case 3:
        action.invoke(t);
        return;
      // Type 4 goes through OptimizedAppOpenAds. Any type other than 0 to 4 falls to the default
      // case.
      case 4:
        action.invoke(t);
        return;
      default:
        action.invoke(t);
    }
  }
}
