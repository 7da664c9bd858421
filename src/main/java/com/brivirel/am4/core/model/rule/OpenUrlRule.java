/*
 * Checks whether the configured URL can be opened on the device. isValid asks the package manager
 * for an activity that handles a VIEW intent for the URL. Separately, it asks the session's event
 * dispatcher whether a listener can open the URL. It logs both answers and combines them according
 * to the comparation.
 */
package com.brivirel.am4.core.model.rule;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.Keep;

import com.brivirel.am4.SessionManager;
import com.brivirel.am4.core.model.Campaign;

import unnamed.ApplicationProvider;
import unnamed.RuleLogger;

@Keep
public final class OpenUrlRule extends Rule {

    private final RuleType type;
    private final OpenComparation comparation;
    private final String url;

    public OpenUrlRule(RuleType type, OpenComparation comparation, String url) {
        this.type = type;
        this.comparation = comparation;
        this.url = url;
    }

    public final OpenComparation getComparation() {
        return this.comparation;
    }

    @Override
    public RuleType getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean isValid(RuleContext context) {
        PackageManager packageManager = ApplicationProvider.INSTANCE.getApplication().getPackageManager();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
        // A non-null resolution means some installed activity accepts the intent.
        boolean isCanOpenBySystem = packageManager.resolveActivity(intent, 0) != null;

        // A null URL is passed to the listeners as an empty string.
        boolean isCanOpenByListeners = SessionManager.INSTANCE.getEventDispatcher().canOpen(this.url == null ? "" : this.url);

        Campaign campaign = context.getCampaign();
        RuleLogger.logRule(getType(), "required: " + this.url + ", comparation: " + this.comparation + ": by system - " + isCanOpenBySystem + ", by listeners - " + isCanOpenByListeners, campaign == null ? null : campaign.getId());
        switch (this.comparation) {
            case CAN_OPEN:
                // CAN_OPEN holds if either side can open the URL; for example, system false and
                // listener true give true.
                return isCanOpenBySystem || isCanOpenByListeners;
            default:
                // CAN_NOT_OPEN holds only when neither the system nor any listener can open the
                // URL.
                return !isCanOpenBySystem && !isCanOpenByListeners;
        }
    }
}
