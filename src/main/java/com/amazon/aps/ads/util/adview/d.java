/*
 * Holds one shared ConsentEncoder, created with arguments 10 and 0.
 */
package com.amazon.aps.ads.util.adview;

import app.callbacks.ConsentEncoder;

public abstract class d {
    public static final ConsentEncoder do_ = new ConsentEncoder(10, 0);
}
