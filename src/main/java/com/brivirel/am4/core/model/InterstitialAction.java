/*
 * An interstitial action, read from JSON with its InterstitialType under "interstitial_type".
 * Unlike the plain data actions, it overrides canBeExecuted to depend on global session state.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.brivirel.am4.SessionManager;
import com.brivirel.am4.core.model.rule.Rule;

import com.google.gson.annotations.SerializedName;

import unnamed.ActionContext;

@Keep
public final class InterstitialAction extends Action {
    private final String id;

    @SerializedName("interstitial_type")
    private final InterstitialType interstitialType;

    private final Rule rule;
    private final ActionType type;

    public InterstitialAction(String id, ActionType type, Rule rule, InterstitialType interstitialType) {
        this.id = id;
        this.type = type;
        this.rule = rule;
        this.interstitialType = interstitialType;
    }

    @Override
    public boolean canBeExecuted(ActionContext context) {
        return SessionManager.INSTANCE.isEnabled() && SessionManager.INSTANCE.getSessionListener() != null;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public final InterstitialType getInterstitialType() {
        return this.interstitialType;
    }

    @Override
    public Rule getRule() {
        return this.rule;
    }

    @Override
    public ActionType getType() {
        return this.type;
    }
}
