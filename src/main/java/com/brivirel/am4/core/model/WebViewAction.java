/*
 * An action of type WEB_VIEW. It describes pages as rule-tagged Value lists, maps string keys to
 * WebViewButton entries whose actions can be any Action subclass, and may carry a list of
 * products.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.rule.Rule;

import java.util.List;
import java.util.Map;

@Keep
public final class WebViewAction extends Action {
    /**
     * Each WebViewButton holds its own action list, so actions can nest inside other web view
     * actions.
     */
    private final Map<String, WebViewButton> actions;
    private final String id;

    private final List<Value> pages;
    /**
     * The store products the pages offer; absent in configs without purchases.
     */
    private List<WebProduct> products;

    private final Rule rule;

    private final ActionType type;

    public WebViewAction(
        String id,
        ActionType type,
        Rule rule,
        List<Value> pages,
        Map<String, WebViewButton> actions
    ) {
        this.id = id;
        this.type = type;
        this.rule = rule;
        this.pages = pages;
        this.actions = actions;
    }

    public final Map<String, WebViewButton> getActions() {
        return this.actions;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public final List<Value> getPages() {
        return this.pages;
    }

    /**
     * Not a constructor parameter, so only deserialization fills it; an instance built through the
     * constructor returns null here.
     */
    public final List<WebProduct> getProducts() {
        return this.products;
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
