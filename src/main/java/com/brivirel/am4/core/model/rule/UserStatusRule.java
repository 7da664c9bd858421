/*
 * Checks the user's subscription status. The actual value is the stored user property
 * am_client_subscription_status, and the target is the configured userStatus; both are handed to
 * the inherited StringComparationRule logic through actualValue and getTarget.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Rule should check if user status matches condition
 */
@Keep
public final class UserStatusRule extends StringComparationRule {

    @NotNull
    private final RuleType type;
    @NotNull
    private final Comparation comparation;
    /**
     * Gson reads and writes this field under the JSON key user_status instead of the field name.
     */
    @SerializedName("user_status")
    @NotNull
    private final String userStatus;

    /**
     * @param type       Rule type
     * @param comparation Comparation type
     * @param userStatus User status
     */
    public UserStatusRule(@NotNull RuleType type, @NotNull Comparation comparation, @NotNull String userStatus) {
        this.type = type;
        this.comparation = comparation;
        this.userStatus = userStatus;
    }

    @NotNull
    @Override
    public Comparation getComparation() {
        return comparation;
    }

    @Nullable
    @Override
    public String actualValue(@NotNull RuleContext context) {
        // The property key is fixed here, so only the status property is read. The result may be
        // null when storage has no value for it.
        return context.getStorage().getUserProperty("am_client_subscription_status");
    }

    @NotNull
    @Override
    public String getTarget() {
        return userStatus;
    }

    @NotNull
    @Override
    public RuleType getType() {
        return type;
    }

    @NotNull
    public final String getUserStatus() {
        return userStatus;
    }

}
