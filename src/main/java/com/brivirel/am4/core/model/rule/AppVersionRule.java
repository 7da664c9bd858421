/*
 * Version rule that checks the app's version name against a configured version string. The
 * VersionStringComparationRule base applies the comparation to actualValue and getTarget; here the
 * actual value comes from AppInfo, and the context is ignored.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import unnamed.AppInfo;

@Keep
public final class AppVersionRule extends VersionStringComparationRule {

    private final RuleType type;
    private final Comparation comparation;
    private final String version;

    public AppVersionRule(RuleType type, Comparation comparation, String version) {
        this.type = type;
        this.comparation = comparation;
        this.version = version;
    }

    @Override
    public String actualValue(RuleContext context) {
        return AppInfo.INSTANCE.getVersionName();
    }

    @Override
    public Comparation getComparation() {
        return this.comparation;
    }

    public final String getVersion() {
        return this.version;
    }

    /**
     * Returns the same field as getVersion; the base class compares against this operand.
     */
    @Override
    public String getTarget() {
        return this.version;
    }

    @Override
    public RuleType getType() {
        return this.type;
    }
}
