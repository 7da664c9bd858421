/*
 * Runnable task with two modes picked by kind. Mode 0 unbinds an m_2 from its service, clears its
 * connection fields and fails the pending tasks. Any other kind takes a connection object, unlinks
 * the manager's break_ death recipient from the bound binder, and clears the interface and the
 * bound flag.
 */
package com.google.android.play.core.review.internal;

public final class l_2 extends h_2 {
    public final int final_;
    public final Object package__2;

    public l_2(Object target, int kind) {
        this.final_ = kind;
        this.package__2 = target;
    }

    @Override
    public final void do_() {
        // 0: unbind from the service; otherwise: unlink the death recipient
        switch (this.final_) {
            case 0: {
                m_2 manager = (m_2) this.package__2;
                // When no service interface is held, unbinding is skipped, but the pending tasks
                // are still failed below.
                if (manager.const_ != null) {
                    manager.if_.do_("Unbind from service.");
                    android.support.v4.media.i_2 conn = manager.class_;
                    manager.do_.unbindService(conn);
                    manager.else_ = false;
                    manager.const_ = null;
                    manager.class_ = null;
                }
                // Runs whether or not an unbind happened, failing every pending task with a
                // binder-died RemoteException.
                manager.if_();
                return;
            }
            default: {
                android.support.v4.media.i_2 conn = (android.support.v4.media.i_2) this.package__2;
                m_2 manager2 = (m_2) conn.final_;
                manager2.if_.do_("unlinkToDeath");
                // const_ must be non-null here, or this throws; flag 0 is the only flag
                // unlinkToDeath accepts.
                manager2.const_.asBinder().unlinkToDeath(manager2.break_, 0);
                m_2 manager = (m_2) conn.final_;
                manager.const_ = null;
                manager.else_ = false;
                return;
            }
        }
    }
}
