/*
 * Top-level config: an id, a list of event name strings, a BlackList read from "black_list", and
 * the GroupVariant list. Through GroupVariant, Campaign, ActionGroup and ActionVariant it roots
 * the tree that ends in Action objects.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import java.util.List;

import unnamed.BlackList;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Config {
    @SerializedName("black_list")
    private BlackList blackList;
    private final List<String> events;
    private final String id;
    private final List<GroupVariant> variants;

    public Config(
        String id,
        List<String> events,
        BlackList blackList,
        List<GroupVariant> variants
    ) {
        this.id = id;
        this.events = events;
        this.blackList = blackList;
        this.variants = variants;
    }

    public final BlackList getBlackList() {
        return this.blackList;
    }

    public final List<String> getEvents() {
        return this.events;
    }

    public final String getId() {
        return this.id;
    }

    public final List<GroupVariant> getVariants() {
        return this.variants;
    }
}
