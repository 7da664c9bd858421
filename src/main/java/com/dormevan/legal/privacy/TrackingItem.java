package com.dormevan.legal.privacy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base class for a tracking item that can be used to be extended to define a tracker we want the
 * user to be informed about.
 */
abstract public class TrackingItem {

    private final TrackingCategory category;
    private final @NotNull String description;
    private final String name;
    private final @Nullable String privacyPolicyUrl;
    private final Function1<Boolean, Unit> setActive;
    private final RetentionDuration retentionDuration;

    /**
     * The constructor always overwrites this initial false.
     */
    private boolean isEnabled = false;

    public TrackingItem(String name, TrackingCategory category, @NotNull String description, @NotNull RetentionDuration retentionDuration, @Nullable String privacyPolicyUrl, boolean isEnabled, Function1<Boolean, Unit> setActive) {
        this.name = name;
        this.category = category;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.description = description;
        this.retentionDuration = retentionDuration;
        this.setActive = setActive;
        // This is assigned directly, so setActive is not called for the initial state. Only later
        // changes made through setEnabled reach the callback.
        this.isEnabled = isEnabled;
    }

    public final void setEnabled(boolean newValue) {
        // Passing the current value does nothing, so setActive fires once per actual change.
        if (newValue == this.isEnabled) {
            return;
        }
        // State is updated before the callback runs, so setActive already sees isEnabled() return
        // newValue.
        this.isEnabled = newValue;
        setActive.invoke(newValue);
    }

    /**
     * The type of tracking this item represents (eg. analytics or profiling tracking)
     * @returns the tracking category
     */
    public final @NotNull TrackingCategory getCategory() {
        return category;
    }

    /**
     * A description that CLEARLY describes to the user how this item tracks data about them
     * @return a description for the item
     */
    public final @NotNull String getDescription() {
        return description;
    }

    /**
     * The name of the tracking SDK
     * @return the tracking item name
     */
    public final @NotNull String getName() {
        return name;
    }

    /**
     * The link to the tracking sdk privacy policy
     * @return the privacy policy url
     */
    public final @Nullable String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    /**
     * The data retention description of this tracking item
     * @return the retention description
     */
    public final @NotNull RetentionDuration getRetentionDuration() {
        return retentionDuration;
    }

    /**
     * Indicates whether this tracking kind is enabled, ie. whether tracking is allowed for
     * this item.
     * @return true if enabled, false otherwise
     */
    public final boolean isEnabled() {
        return isEnabled;
    }

}
