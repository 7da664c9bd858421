package com.pubmatic.sdk.rewardedad;

import app.banner.ui.TaggedWrapper;

import java.util.Map;

/**
 * Passed to d's constructor, which fills if_ before building the request.
 */
public final class a_2 extends com.bumptech.glide.c_2 {

    public Map for_;

    /**
     * Set by {@link d} to a wrapper around itself.
     */
    public TaggedWrapper if_;
}
