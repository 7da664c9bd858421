/*
 * One named variant with an integer probability and the list of actions it carries; ActionGroup
 * holds several of these.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class ActionVariant {

    private final List<Action> actions;

    private final String name;
    private final int probability;

    public ActionVariant(String name, int probability, List<? extends Action> actions) {
        this.name = name;
        this.probability = probability;
        // Unchecked cast: the list passed in is stored as it is, not copied.
        this.actions = (List<Action>) actions;
    }

    public final List<Action> getActions() {
        return this.actions;
    }

    public final String getName() {
        return this.name;
    }

    public final int getProbability() {
        return this.probability;
    }
}
