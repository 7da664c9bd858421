/*
 * Runs several bidders as one composite bidder and merges their bids into a single auction result.
 * requestBid starts every task. Each task reports back through onTaskResult or onTaskFailed into
 * onTaskFinished, which gathers its bids. Once no task is left running, onTaskFinished picks a
 * main ad, builds an AdBundle through buildAuctionResult and reports it to this manager's own
 * listener, or reports error 1002. The OpenWrap task's bundle supplies the logged bid list, rank,
 * label and ad id. requestBid, cancel and onTaskFinished lock on this instance to guard
 * runningTasks and collectedBids.
 */
package com.pubmatic.sdk.openwrap.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.scanner.analytics.event.MultiTypeDelegate;
import com.pubmatic.sdk.common.AdError;
import com.pubmatic.sdk.common.POBDataType$POBBidTargetingType;
import com.pubmatic.sdk.common.base.BaseBidder;
import com.pubmatic.sdk.common.base.BidderListener;
import com.pubmatic.sdk.common.base.BidderResult;
import com.pubmatic.sdk.common.browser.BrowserTimeoutHandler;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.models.AdBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("FieldCanBeLocal")
public final class BiddingManager extends BaseBidder implements BidderListener {

    /**
     * Keyed by bidder code; the key "OpenWrap" marks the task whose bundle drives ranking and
     * logging.
     */
    @NonNull
    public final Map<String, BidderHolder> bidderHolders;

    /**
     * Fixed at construction; it holds only the non-null tasks from the holders, and each has this
     * manager as its listener.
     */
    @NonNull
    public final ArrayList<BaseBidder> tasks;

    /**
     * Bids gathered from the tasks finished in the current round; cleared once a round that had
     * bids has been reported.
     */
    @NonNull
    public final ArrayList<ComponentRegistry> collectedBids = new ArrayList<>();

    /**
     * Tasks whose callback has not arrived yet; the round ends when this list becomes empty.
     */
    @NonNull
    public final ArrayList<BaseBidder> runningTasks = new ArrayList<>();

    /**
     * The task registered under "OpenWrap", or null when there is no such key.
     */
    @Nullable
    public BaseBidder openWrapTask;

    @Nullable
    public AdBundle lastAuctionResult;

    /**
     * Set by create. When it is null, any round with bids outside the OpenWrap list picks no
     * winner and fails.
     */
    @Nullable
    public MultiTypeDelegate winnerSelector;

    public BiddingManager(@NonNull HashMap<String, BidderHolder> bidderHolders) {
        super();
        this.bidderHolders = bidderHolders;
        ArrayList<BaseBidder> taskList = new ArrayList<>();
        // HashMap iteration order is unspecified, so the order of tasks in the list is unspecified
        // too.
        for (Map.Entry<String, BidderHolder> entry : bidderHolders.entrySet()) {
            BaseBidder task = entry.getValue().task;
            String key = entry.getKey();
            if ("OpenWrap".equals(key)) {
                openWrapTask = task;
            }
            if (task != null) {
                task.bidderListener = this;
                taskList.add(task);
            }
        }
        tasks = taskList;
    }

    @NonNull
    public static BiddingManager create(@NonNull Context context,
                                        @NonNull POBRequest adRequest,
                                        @NonNull Map adServerTargeting,
                                        @NonNull BidderHolder openWrapAdRequest,
                                        @NonNull BrowserTimeoutHandler browserTimeoutHandler) {
        HashMap<String, BidderHolder> iVars = new HashMap<>();
        iVars.put("OpenWrap", openWrapAdRequest);
        POBLog.debug("POBBiddingManager", "Slot details are not available.");
        BiddingManager biddingManager = new BiddingManager(iVars);
        // Installs the selector that onTaskFinished and buildAuctionResult need for choosing among
        // bids.
        if (biddingManager.winnerSelector == null) {
            biddingManager.winnerSelector = new MultiTypeDelegate(3);
        }
        return biddingManager;
    }

    @Nullable
    public static ComponentRegistry getWinningBidder(@Nullable AdBundle adBundle) {
        // Returns the bundle's main ad cast to ComponentRegistry, or null when the bundle is null.
        return (adBundle != null) ? (ComponentRegistry) adBundle.mainAd : null;
    }

    @Override
    public final void onTaskResult(BaseBidder task, @Nullable AdBundle bundle) {
        onTaskFinished(task);
    }

    @Override
    public final void onTaskFailed(BaseBidder task, @NonNull AdError error) {
        onTaskFinished(task);
    }

    @Override
    public final void requestBid() {
        // All tasks go into runningTasks before any is started, so the round waits for every task
        // to report.
        synchronized (this) {
            runningTasks.clear();
            runningTasks.addAll(tasks);
            int size = runningTasks.size();
            for (int i = 0; i < size; i++) {
                runningTasks.get(i).requestBid();
            }
        }
    }

    @Override
    public final void cancel() {
        // A task that is still running gets cancel from both loops.
        synchronized (this) {
            for (BaseBidder task : runningTasks) {
                task.cancel();
            }
            for (BaseBidder task : tasks) {
                task.cancel();
            }
        }
    }

    public final void onTaskFinished(@NonNull BaseBidder task) {
        synchronized (this) {
            // The task is removed first, so the last task to report sees an empty list and closes
            // the round.
            runningTasks.remove(task);
            String tag = task.identifier;
            // Each result is looked up under the task's own identifier; a missing entry adds no
            // bids.
            BidderResult result = (BidderResult) task.getResults().get(tag);
            if (result != null) {
                if (result.networkResult != null) {
                    POBLog.info("POBBiddingManager", "Network result for bidder %s is : %s", tag, result.networkResult.toString());
                }
                if (result.adBundle != null) {
                    collectedBids.addAll(result.adBundle.ads);
                }
            }
            // Nothing is reported until every task has finished, and nothing at all while this
            // manager has no listener.
            if (runningTasks.isEmpty() && bidderListener != null) {
                if (!collectedBids.isEmpty()) {
                    ComponentRegistry mainAdComp = null;
                    AdBundle openWrapBundle;
                    // Without an OpenWrap bundle, a new empty bundle with rank 30 and an empty
                    // label and id is used, so the branches below see an empty logged list.
                    if (openWrapTask != null && openWrapTask.getAuctionResult() != null) {
                        openWrapBundle = openWrapTask.getAuctionResult();
                    } else {
                        openWrapBundle = new AdBundle(1);
                        openWrapBundle.ads = new ArrayList<>();
                        openWrapBundle.rank = 30;
                        openWrapBundle.label = "";
                        openWrapBundle.adId = "";
                    }
                    List<ComponentRegistry> completeLogList = openWrapBundle.ads;
                    // bids keeps the collected bids that are not in the OpenWrap list; for
                    // example, collected [A,B,C] with OpenWrap list [A,B] leaves [C].
                    ArrayList<ComponentRegistry> bids = new ArrayList<>(collectedBids);
                    bids.removeAll(completeLogList);
                    // Every bid came from the OpenWrap list. If that bundle is enabled, its first
                    // bid marked hasWon is chosen, or else its first bid; if not, the first
                    // collected bid is chosen.
                    if (bids.isEmpty()) {
                        if (openWrapBundle.enabled) {
                            for (ComponentRegistry bid : completeLogList) {
                                if (bid.hasWon) {
                                    mainAdComp = bid;
                                    break;
                                }
                            }
                            if (mainAdComp == null && !completeLogList.isEmpty()) {
                                mainAdComp = completeLogList.get(0);
                            }
                        } else if (!collectedBids.isEmpty()) {
                            mainAdComp = collectedBids.get(0);
                        }
                    } else if (winnerSelector != null) {
                        // The best bid is picked from all collected bids, including those in the
                        // OpenWrap list.
                        ComponentRegistry winner = MultiTypeDelegate.selectBestBid(collectedBids);
                        if (winner != null) {
                            // remove returns true only when the winner was one of the non-OpenWrap
                            // bids. Otherwise the winner is taken out of the OpenWrap bundle's own
                            // list, to be added back at its end below.
                            boolean logWinnerInAuctionLog = bids.remove(winner);
                            boolean addToWinners = true;
                            if (!logWinnerInAuctionLog) {
                                addToWinners = false;
                                completeLogList.remove(winner);
                            }

                            // Winner targeting is WINNING, or BOTH when the OpenWrap bundle is
                            // enabled.
                            POBDataType$POBBidTargetingType winnerTargetingType = POBDataType$POBBidTargetingType.WINNING;
                            if (openWrapBundle.enabled) {
                                winnerTargetingType = POBDataType$POBBidTargetingType.BOTH;
                                ArrayList<ComponentRegistry> updatedBids = new ArrayList<>();
                                // Each non-OpenWrap bid is copied with the flag false and with
                                // BOTH targeting if it equals the winner, PARTNER_SPECIFIC
                                // otherwise.
                                for (ComponentRegistry existingBid : bids) {
                                    updatedBids.add(ComponentRegistry.copyWith(existingBid, false, winner.equals(existingBid) ? POBDataType$POBBidTargetingType.BOTH : POBDataType$POBBidTargetingType.PARTNER_SPECIFIC));
                                }
                                // If the winner is not marked hasWon, the first hasWon bid in the
                                // OpenWrap list is replaced by a copy with the flag true and
                                // PARTNER_SPECIFIC targeting. That copy goes at the end of a new
                                // list.
                                if (!winner.hasWon) {
                                    for (ComponentRegistry ad : completeLogList) {
                                        if (ad.hasWon) {
                                            mainAdComp = ad;
                                            break;
                                        }
                                    }
                                    if (mainAdComp != null) {
                                        ArrayList<ComponentRegistry> updatedCompleteList = new ArrayList<>(completeLogList);
                                        updatedCompleteList.remove(mainAdComp);
                                        updatedCompleteList.add(ComponentRegistry.copyWith(mainAdComp, true, POBDataType$POBBidTargetingType.PARTNER_SPECIFIC));
                                        completeLogList = updatedCompleteList;
                                    }
                                }
                                bids = updatedBids;
                            }

                            // A winner from the non-OpenWrap bids is copied with the chosen
                            // targeting and appended to bids. A winner from the OpenWrap list goes
                            // back unchanged to the end of that list.
                            if (addToWinners) {
                                winner = ComponentRegistry.copyWith(winner, false, winnerTargetingType);
                                bids.add(winner);
                            } else {
                                completeLogList.add(winner);
                            }

                            // The selector's pick becomes the main ad in either case.
                            mainAdComp = winner;
                        }
                    }

                    // When no main ad was chosen, the round fails with error 1002 instead.
                    if (mainAdComp != null) {
                        AdBundle auctionResult = buildAuctionResult(mainAdComp, bids, completeLogList);
                        bidderListener.onTaskResult(this, auctionResult);
                    } else {
                        BidderListener listener = bidderListener;
                        if (listener != null) {
                            listener.onTaskFailed(this, new AdError(1002, "No Ads available from any bidder"));
                        }
                    }
                    // Clearing here prepares collectedBids for the next round.
                    collectedBids.clear();
                } else {
                    BidderListener listener = bidderListener;
                    if (listener != null) {
                        listener.onTaskFailed(this, new AdError(1002, "No Ads available from any bidder"));
                    }
                }
            }
        }
    }

    @NonNull
    public final AdBundle buildAuctionResult(@NonNull ComponentRegistry winner, @NonNull ArrayList<ComponentRegistry> winnersList, @NonNull List<ComponentRegistry> completeList) {
        // The result list is the winners followed by the complete list; winners [W,C] and complete
        // [A,B] give [W,C,A,B].
        ArrayList<ComponentRegistry> resultList = new ArrayList<>(winnersList);
        resultList.addAll(completeList);
        boolean winnerRequiresFallback = winner.requiresFallback();
        String adUnit = null;
        ComponentRegistry fallbackBid;

        // A fallback is looked for only when the winner needs one and a selector is set; the
        // candidates are all other bids that do not need a fallback themselves.
        if (winnerRequiresFallback && winnerSelector != null) {
            ArrayList<ComponentRegistry> candidateBids = new ArrayList<>(resultList);
            candidateBids.remove(winner);

            // Only bids that do not need a fallback themselves can serve as one
            Iterator<ComponentRegistry> iterator = candidateBids.iterator();
            while (iterator.hasNext()) {
                ComponentRegistry candidate = iterator.next();
                if (candidate != null && candidate.requiresFallback()) {
                    iterator.remove();
                }
            }

            // The best candidate is kept only if its status is 1; any other status, or no
            // candidate, leaves the fallback null.
            fallbackBid = MultiTypeDelegate.selectBestBid(candidateBids);
            if (fallbackBid == null || fallbackBid.status != 1) {
                fallbackBid = null;
            }
        } else {
            fallbackBid = null;
        }

        BaseBidder openWrapTask = this.openWrapTask;
        int rank = 0;
        String adId;
        boolean sendAllBidsOfPartner;
        // Rank, label, ad id and the enabled flag come from the OpenWrap bundle. Rank is 30 when
        // that task has no bundle and 0 when there is no OpenWrap task; the label stays null in
        // both cases.
        if (openWrapTask != null) {
            AdBundle openWrapBundle = openWrapTask.getAuctionResult();

            if (openWrapBundle != null) {
                rank = openWrapBundle.rank;
                adUnit = openWrapBundle.label;
                adId = openWrapBundle.adId;
                sendAllBidsOfPartner = openWrapBundle.enabled;
            } else {
                adId = null;
                rank = 30;
                sendAllBidsOfPartner = false;
            }
        } else {
            adId = null;
            sendAllBidsOfPartner = false;
        }

        // postAds holds the winners list and preAds the complete list. The bundle is also cached,
        // so getAuctionResult returns the latest round.
        AdBundle winnerBundle = new AdBundle(1);
        winnerBundle.ads = resultList;
        winnerBundle.postAds = winnersList;
        winnerBundle.preAds = completeList;
        winnerBundle.mainAd = winner;
        winnerBundle.label = adUnit;
        winnerBundle.adId = adId;
        winnerBundle.rank = rank;
        winnerBundle.enabled = sendAllBidsOfPartner;
        winnerBundle.fallback = fallbackBid;
        lastAuctionResult = winnerBundle;
        return winnerBundle;
    }

    @Override
    @Nullable
    public final AdBundle getAuctionResult() {
        return lastAuctionResult;
    }

    @Nullable
    public final BidderHolder getBidderHolder(@Nullable String bidderCode) {
        // A null code looks up the OpenWrap holder.
        return bidderHolders.get((bidderCode == null) ? "OpenWrap" : bidderCode);
    }

    @Override
    @NonNull
    public final HashMap<String, BidderResult> getResults() {
        HashMap<String, BidderResult> resultMap = new HashMap<>();
        // Every task gets an entry, whose value is null when the task has no result under its
        // identifier.
        for (BaseBidder task : tasks) {
            BidderResult result = (BidderResult) task.getResults().get(task.identifier);
            resultMap.put(task.identifier, result);
        }
        return resultMap;
    }
}
