/*
 * One alert button: a title made of Value entries, a style from ButtonStyle, and the actions
 * attached to it, which may be any Action subclass, nested alerts included.
 */
package com.brivirel.am4.core.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class Button {

    private final List<Action> actions;
    private final ButtonStyle style;
    private final List<Value> title;

    public Button(List<Value> title, ButtonStyle style, List<? extends Action> actions) {
        this.title = title;
        this.style = style;
        // Unchecked cast; the caller's list object is kept, not copied.
        this.actions = (List<Action>) actions;
    }

    public final List<Action> getActions() {
        return this.actions;
    }

    public final ButtonStyle getStyle() {
        return this.style;
    }

    public final List<Value> getTitle() {
        return this.title;
    }

    public enum ButtonStyle {
        @SerializedName("default")
        DEFAULT,
        @SerializedName("cancel")
        CANCEL,
        @SerializedName("destructive")
        DESTRUCTIVE
    }
}
