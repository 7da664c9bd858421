/*
 * Rule whose actual value is read from the device or an attribution SDK each time isValid runs.
 * The value is never cached. source selects what is read: 0 the UserInfo country code, 1 the
 * UserInfo language, 2 the Adjust attribution network, and any other number Build.VERSION.RELEASE.
 */
package com.brivirel.android.houston.targeting.expression.rule.string;

import android.os.Build;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.brivirel.android.houston.targeting.expression.rule.RuleExpression;
import com.brivirel.device.info.UserInfo;

public final class StringRule extends RuleExpression {
    public final int source;

    public StringRule(Object value, StringOperator operator, int source) {
        super(value, operator);
        this.source = source;
    }

    @Override
    public final String getActualValue() {
        // Every branch delegates to readValue, so only readValue's switch decides the result.
        switch (this.source) {
            case 0:
                return readValue();
            case 1:
                return readValue();
            case 2:
                return readValue();
            default:
                return readValue();
        }
    }

    public final String readValue() {
        switch (this.source) {
            case 0:
                return UserInfo.INSTANCE.getCountryCode();
            case 1:
                return UserInfo.INSTANCE.getLanguage();
            case 2: {
                // With no attribution available yet the value is null, so RuleExpression fails the
                // rule.
                AdjustAttribution adjustAttribution = Adjust.getAttribution();
                return adjustAttribution != null ? adjustAttribution.network : null;
            }
            default:
                return Build.VERSION.RELEASE;
        }
    }
}
