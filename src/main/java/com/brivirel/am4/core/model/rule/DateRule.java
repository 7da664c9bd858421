/*
 * Compares the current time with a configured date string. compare parses the date on every call
 * and passes the current time and the parsed date to StringFormatter.compareTimes. The inherited
 * isValid then tests the sign of that result against the comparation. A date that cannot be parsed
 * throws and stops the rule's evaluation.
 */
package com.brivirel.am4.core.model.rule;

import androidx.annotation.Keep;

import com.brivirel.am4.core.model.Campaign;

import java.util.Date;

import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.RuleLogger;
import unnamed.StringFormatter;

@Keep
public final class DateRule extends ComparationRule {

    private final RuleType type;
    private final Comparation comparation;
    private final String date;

    public DateRule(RuleType type, Comparation comparation, String date) {
        this.type = type;
        this.comparation = comparation;
        this.date = date;
    }

    @Override
    public int compare(RuleContext context) {
        // Parsed with the default date format
        Date conditionDate = DateFormatter.parse(this.date, null, 1, null);
        // A null parse result means the string did not fit the format. Throwing
        // IllegalArgumentException ends processing instead of treating the rule as false.
        if (conditionDate == null) {
            Logger.INSTANCE.logDebug("Invalid date format: " + getDate() + ". Rules processing interrupted");
            throw new IllegalArgumentException("Invalid date format: " + getDate() + ". Rules processing interrupted");
        }
        Date currentDate = current();
        Campaign campaign = context.getCampaign();
        RuleLogger.logRule(getType(), "actual: " + DateFormatter.format(currentDate, null, 1, null) + ", required: " + this.date + ", comparation: " + getComparation(), campaign != null ? campaign.getId() : null);
        // The current time is the first operand and the configured date the second.
        return StringFormatter.compareTimes(currentDate.getTime(), conditionDate.getTime());
    }

    /**
     * Creates a fresh Date on each call, so every evaluation sees the moment it runs.
     */
    private final Date current() {
        return new Date();
    }

    public final String getDate() {
        return this.date;
    }

    @Override
    public Comparation getComparation() {
        return this.comparation;
    }

    @Override
    public RuleType getType() {
        return this.type;
    }
}
