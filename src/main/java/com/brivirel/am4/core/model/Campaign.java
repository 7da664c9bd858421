/*
 * A campaign as parsed from config. It has an id, lists of Importance and Targeting entries that
 * each pair a value with a Rule, and the ActionGroup list under the JSON key "action_groups". The
 * class does no checking, and Gson leaves a list null when its key is absent from the JSON.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class Campaign {
    @SerializedName("action_groups")
    private final List<ActionGroup> actionGroups;
    private final String id;
    private final List<Importance> importance;
    private final List<Targeting> targeting;

    public Campaign(
        String id,
        List<Importance> importance,
        List<Targeting> targeting,
        List<ActionGroup> actionGroups
    ) {
        this.id = id;
        this.importance = importance;
        this.targeting = targeting;
        this.actionGroups = actionGroups;
    }

    public final List<ActionGroup> getActionGroups() {
        return this.actionGroups;
    }

    public final String getId() {
        return this.id;
    }

    public final List<Importance> getImportance() {
        return this.importance;
    }

    public final List<Targeting> getTargeting() {
        return this.targeting;
    }
}
