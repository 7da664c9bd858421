/*
 * StoreIdentifier subclass with one shared instance, FINISH, whose name is "finish".
 */
package com.brivirel.bigfoot.model.events;

import com.brivirel.android.billing.abstraction.data.StoreIdentifier;

public final class FinishState extends StoreIdentifier {
    public static final FinishState FINISH = new FinishState("finish");

    public FinishState(String name) {
        super(name);
    }
}
