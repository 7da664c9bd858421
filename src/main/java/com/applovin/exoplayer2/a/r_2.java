/*
 * Defers a callback that takes a holder and a String. Kind 0 routes to a_2.do_, and any other kind
 * routes to a_2.finally_.
 */
package com.applovin.exoplayer2.a;

/**
 * Listener event that forwards to one of several callbacks, selected by {@code do_}.
 */
public final class r_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
  public final int do_;
  public final b.a_2 final_;
  public final String package__2;

  public r_2(b.a_2 holder, String text, int kind) {
    do_ = kind;
    this.final_ = holder;
    this.package__2 = text;
  }

  @Override
  public final void invoke(Object listener) {
    int kind = this.do_;
    b.a_2 holder = this.final_;
    // The text is passed on without a null or empty check.
    String str = this.package__2;
    b eventListener = (b) listener;
    switch (kind) {
      case 0:
        a_2.do_(holder, str, eventListener);
        break;
      default:
        a_2.finally_(holder, str, eventListener);
        break;
    }
  }
}
