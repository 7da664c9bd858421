/*
 * Implements Sesame by holding a billing client, plus an interceptor object that the constructor
 * creates with this instance. It declares no methods.
 */
package com.dormevan.networking.sesame;

import kotlin.jvm.functions.k_2;

public final class SesameImpl implements Sesame {
    public final com.android.billingclient.api.a_2 billingClient;
    public final k_2 interceptor;

    public SesameImpl(com.android.billingclient.api.a_2 billingClient) {
        this.billingClient = billingClient;
        this.interceptor = new SesameImpl$interceptor$1(this);
    }
}
