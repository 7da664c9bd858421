package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


/**
 * Rule should check if user property matches condition
 */
@Keep
public final class UserPropertyRule extends StringComparationRule {

    @NotNull
    private final RuleType type;
    @NotNull
    private final Comparation comparation;
    @NotNull
    private final Relation relation;
    @NotNull
    private final String key;
    @NotNull
    private final String value;

    /**
     * @param type       Rule type
     * @param comparation Comparation type
     * @param relation   Relation for user property matching
     * @param key        User property key
     * @param value      Target value
     */
    public UserPropertyRule(@NotNull RuleType type, @NotNull Comparation comparation, @NotNull Relation relation, @NotNull String key, @NotNull String value) {
        this.type = type;
        this.comparation = comparation;
        this.relation = relation;
        this.key = key;
        this.value = value;
    }

    @NotNull
    @Override
    public Comparation getComparation() {
        return comparation;
    }

    @NotNull
    public final String getKey() {
        return key;
    }

    @NotNull
    public final Relation getRelation() {
        return relation;
    }

    @Nullable
    @Override
    public String actualValue(@NotNull RuleContext context) {
        return context.getStorage().getUserProperty(key);
    }

    /**
     * The target is the configured value, the same string that getValue returns.
     */
    @NotNull
    @Override
    public String getTarget() {
        return value;
    }

    @NotNull
    @Override
    public RuleType getType() {
        return type;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

}
