/*
 * Pairs a bidder task with its context and an optional storage holder that the constructor leaves
 * unset; BiddingManager reads the task from each holder to build its task list.
 */
package com.pubmatic.sdk.openwrap.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormevan.spidersense.data.storageManager.internal.DaoHolder;
import com.pubmatic.sdk.common.base.BaseBidder;

public final class BidderHolder {

    @NonNull
    public final BaseBidder task;

    @NonNull
    public final Context context;

    @Nullable
    public DaoHolder storage;

    public BidderHolder(@NonNull Context context, @NonNull AdRequestTask task) {
        this.task = task;
        this.context = context;
    }
}
