/*
 * String rule that compares the user's language from UserInfo with a configured language. The
 * StringComparationRule base performs the comparison from actualValue, getTarget and
 * getComparation; the rule context is not consulted.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.brivirel.device.info.UserInfo;


@Keep
public final class LanguageRule extends StringComparationRule {

    private final RuleType type;
    private final Comparation comparation;
    private final String language;

    public LanguageRule(RuleType type, Comparation comparation, String language) {
        this.type = type;
        this.comparation = comparation;
        this.language = language;
    }

    @Override
    public String actualValue(RuleContext context) {
        return UserInfo.instance.getLanguage();
    }

    @Override
    public Comparation getComparation() {
        return this.comparation;
    }

    public final String getLanguage() {
        return this.language;
    }

    @Override
    public String getTarget() {
        // Same value as getLanguage; the base class uses it as the expected operand.
        return this.language;
    }

    @Override
    public RuleType getType() {
        return this.type;
    }
}
