/*
 * Version rule whose actual value is a fixed string, so it compares the configured version against
 * that one constant through the comparison logic of VersionStringComparationRule.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;


@Keep
public final class SdkVersionRule extends VersionStringComparationRule {

    private final RuleType type;

    private final Comparation comparation;

    @NonNull
    private final String version;

    // region =================== Accessory =========================

    public SdkVersionRule(RuleType type, Comparation comparation, String version) {
        this.type = type;
        this.comparation = comparation;
        this.version = version;
    }

    @Override
    public Comparation getComparation() {
        return this.comparation;
    }

    @Override
    public String getTarget() {
        // The configured version is the target, and getVersion returns the same field.
        return this.version;
    }

    @Override
    public RuleType getType() {
        return this.type;
    }

    @NonNull
    public final String getVersion() {
        return this.version;
    }

    // endregion

    @Override
    public String actualValue(RuleContext context) {
        // Returns the same literal on every call and ignores the context.
        return "2.34.0";
    }
}
