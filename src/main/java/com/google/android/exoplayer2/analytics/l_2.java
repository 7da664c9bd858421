/*
 * Tracks a list of r_2 ids in if_, three single ids in try_, case_ and new_, and a map for_ from
 * id to an l1; all of these are public and set from outside. new_ rebuilds the map from a fresh
 * l1, using for_ to decide which ids to keep. The static if_ picks, from a queue, the first id
 * that for_ matches against the player's current position.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.j1;
import com.google.android.exoplayer2.l1;
import com.google.android.exoplayer2.source.r_2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.h0;

public final class l_2 {
    public r_2 new_;
    public ImmutableList if_;
    public r_2 case_;
    public ImmutableMap for_;
    public r_2 try_;
    public final j1 do_;

    /**
     * The list and map start empty, so new_ can run before anything is assigned. The three single
     * ids start null, and do_ skips null ids.
     */
    public l_2(j1 period) {
        this.do_ = period;
        this.if_ = ImmutableList.public_();
        this.for_ = ImmutableMap.new_();
    }

    /**
     * Returns true only when id.do_ equals uid and one of two cases holds. For an ad, id.if_ must
     * equal groupIndex and id.for_ must equal indexInGroup. For a non-ad, id.if_ must be -1 and
     * id.try_ must equal nextGroupIndex. For example, with isAd false, id.if_ -1, id.try_ 2 and
     * nextGroupIndex 2 the result is true, while id.if_ 0 gives false. A null uid never matches.
     */
    public static boolean for_(r_2 id, Object uid, boolean isAd, int groupIndex, int indexInGroup, int nextGroupIndex) {
        boolean matches = false;
        if (!id.do_.equals(uid)) {
            return false;
        }
        int idGroupIndex = id.if_;
        if (isAd && idGroupIndex == groupIndex && id.for_ == indexInGroup) {
            return true;
        }
        if (!isAd && idGroupIndex == -1) {
            int idNextGroupIndex = id.try_;
            if (idNextGroupIndex == nextGroupIndex) {
                return true;
            }
        }
        return matches;
    }

    public final void new_(l1 timeline) {
        h0 builder = ImmutableMap.for_();
        // With an empty list, try_ is added first, then case_ if it differs from try_, then new_
        // if it differs from both, so each id is added at most once.
        if (this.if_.isEmpty()) {
            do_(builder, this.try_, timeline);
            if (!com.google.common.base.n_2.case_(this.case_, this.try_)) {
                do_(builder, this.case_, timeline);
            }
            if (com.google.common.base.n_2.case_(this.new_, this.try_) || com.google.common.base.n_2.case_(this.new_, this.case_)) {
                this.for_ = builder.do_();
                return;
            }
            do_(builder, this.new_, timeline);
            this.for_ = builder.do_();
            return;
        }
        // With a non-empty list, every listed id is added in order, and new_ is added too when the
        // list does not already hold it.
        for (int i = 0; i < this.if_.size(); i++) {
            do_(builder, (r_2) this.if_.get(i), timeline);
        }
        if (!this.if_.contains(this.new_)) {
            do_(builder, this.new_, timeline);
        }
        this.for_ = builder.do_();
    }

    /**
     * Reads the player's current period, using a null uid when timeline.throw_() is true. It
     * computes nextGroupIndex from the position, or uses -1 when player.super_() or
     * timeline.throw_() is true. It then returns the first queued id that for_ accepts.
     */
    public static r_2 if_(com.google.android.exoplayer2.e_2 player, ImmutableList queue, r_2 fallback, j1 period) {
        l1 timeline = player.case_();
        int periodIndex = player.new_();
        Object periodUid = timeline.throw_() ? null : timeline.const_(periodIndex);
        int nextGroupIndex = (player.super_() || timeline.throw_()) ? -1 : timeline.case_(periodIndex, period).if_(com.google.android.exoplayer2.g_2.if_(player.try_()) - period.new_());
        for (int i = 0; i < queue.size(); i++) {
            r_2 candidate = (r_2) queue.get(i);
            if (for_(candidate, periodUid, player.super_(), player.if_(), player.for_(), nextGroupIndex)) {
                return candidate;
            }
        }
        // The fallback is tried only when the queue is empty; a non-empty queue with no match
        // returns null even if the fallback would match.
        if (queue.isEmpty() && fallback != null && for_(fallback, periodUid, player.super_(), player.if_(), player.for_(), nextGroupIndex)) {
            return fallback;
        }
        return null;
    }

    /**
     * A null id adds nothing. An id whose uid the new l1 finds (if_ not -1) is mapped to that l1.
     * Otherwise its entry from the current for_ is carried over, and an id absent from both is
     * dropped. This relies on new_ replacing for_ only after every do_ call has finished.
     */
    public final void do_(h0 builder, r_2 id, l1 timeline) {
        if (id == null) {
            return;
        }
        if (timeline.if_(id.do_) != -1) {
            builder.for_(id, timeline);
            return;
        }
        l1 knownTimeline = (l1) this.for_.get(id);
        if (knownTimeline != null) {
            builder.for_(id, knownTimeline);
        }
    }
}
