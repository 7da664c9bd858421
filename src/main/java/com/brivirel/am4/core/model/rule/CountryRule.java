/*
 * String rule that compares the user's country from UserInfo with a configured country. The
 * StringComparationRule base performs the comparison from actualValue, getTarget and
 * getComparation; the rule context is not consulted.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.brivirel.device.info.UserInfo;


@Keep
public final class CountryRule extends StringComparationRule {

    private final RuleType type;
    private final Comparation comparation;
    private final String country;

    public CountryRule(RuleType type, Comparation comparation, String country) {
        this.type = type;
        this.comparation = comparation;
        this.country = country;
    }

    @Override
    public String actualValue(RuleContext context) {
        return UserInfo.instance.getCountry();
    }

    @Override
    public Comparation getComparation() {
        return this.comparation;
    }

    public final String getCountry() {
        return this.country;
    }

    /**
     * Same value as getCountry; the base class uses it as the expected operand.
     */
    @Override
    public String getTarget() {
        return this.country;
    }

    @Override
    public RuleType getType() {
        return this.type;
    }
}
