/*
 * Packs an adapter, a callback, a payload and a kind into a Runnable whose run hands the callback
 * and payload to one of the adapter class's two static methods.
 */
package retrofit2;

public final class a_2 implements Runnable {
  public final Object private_;
  public final Callback package__2;
  public final int do_;
  public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 final_;

  /**
   * Kind 0 needs a Response payload and any other kind a Throwable, or run fails with a
   * ClassCastException.
   */
  public a_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 adapter, Callback callback, Object payload, int kind) {
    this.final_ = adapter;
    this.package__2 = callback;
    this.private_ = payload;
    this.do_ = kind;
  }

  @Override final public void run() {
    // kind 0 delivers a response, any other kind a failure
    switch (do_) {
    case 0:
      DefaultCallAdapterFactory$ExecutorCallbackCall$1.if_(final_, package__2, (Response) private_);
      break;
    default:
      DefaultCallAdapterFactory$ExecutorCallbackCall$1.do_(final_, package__2, (Throwable) private_);
    }
  }
}
