/*
 * Maps a state code to a name: 1 gives "disappeared" and any other value gives "appeared".
 */
package com.brivirel.bigfoot.model.events;

import com.brivirel.android.billing.abstraction.data.StoreIdentifier;

public final class NetworkState extends StoreIdentifier {
    public NetworkState(int state) {
        super(state != 1 ? "appeared" : "disappeared");
    }
}
