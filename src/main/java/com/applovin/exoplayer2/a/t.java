/*
 * Pairs a holder with an int and a long for later delivery. Unlike the sibling events, the kind is
 * fixed by which constructor is called rather than passed in.
 */
package com.applovin.exoplayer2.a;

/**
 * Listener event that forwards to one of several callbacks, selected by {@code do_}.
 */
public final class t implements com.applovin.exoplayer2.l.p_2.a_2 {
  public final int do_;
  public final b.a_2 final_;
  public final int package__2;
  public final long private_;

  /**
   * The argument order int then long selects kind 1, which routes to a_2.h. The reversed order
   * below, long then int, selects kind 0, which routes to a_2.default_. Both store the same
   * fields, so only the argument order at the call site tells them apart.
   */
  public t(b.a_2 holder, int index, long time) {
    this.do_ = 1;
    this.final_ = holder;
    this.package__2 = index;
    this.private_ = time;
  }

  public t(b.a_2 holder, long time, int index) {
    this.do_ = 0;
    this.final_ = holder;
    this.private_ = time;
    this.package__2 = index;
  }

  @Override
  public final void invoke(Object listener) {
    int kind = this.do_;
    int index = this.package__2;
    b.a_2 holder = this.final_;
    long time = this.private_;
    b eventListener = (b) listener;
    switch (kind) {
      case 0:
        // Both branches pass the index before the time, whichever constructor built the event.
        a_2.default_(holder, index, time, eventListener);
        break;
      default:
        a_2.h(holder, index, time, eventListener);
        break;
    }
  }
}
