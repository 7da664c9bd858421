/*
 * Holds one Purchase2 in a final field named listener, set once.
 */
package com.brivirel.billing.client.billing;

import com.brivirel.android.billing.abstraction.Purchase2;

public final class ListenerHolder {

    public final Purchase2 listener;

    public ListenerHolder(Purchase2 listener) {
        this.listener = listener;
    }

}
