/*
 * Collects report fields one at a time and turns them into a b0 in build. build first checks that
 * sdkVersion, gmpAppId, platform, installationUuid, buildVersion and displayVersion are set.
 * firebaseInstallationId, sessionId, session, ndkPayload and appInfo may stay null.
 */
package app.support;

import com.google.firebase.crashlytics.internal.model.b0;
import com.google.firebase.crashlytics.internal.model.d2;
import com.google.firebase.crashlytics.internal.model.g1;
import com.google.firebase.crashlytics.internal.model.j1;

import app.callbacks.ConsentUtils;

public final class ReportBuilder {
    public String sdkVersion;
    public String installationUuid;
    public String gmpAppId;
    public String firebaseInstallationId;
    public String sessionId;
    /**
     * build casts these slots: platform to Integer, buildVersion and displayVersion to String, and
     * the rest to the b0 part types.
     */
    public Object platform;
    public Object buildVersion;
    public Object displayVersion;
    public Object session;
    public Object ndkPayload;
    public Object appInfo;

    // Any mode other than 1 pre-fills the object slots with style holders.
    public ReportBuilder(int i) {
        if (i != 1) {
            platform = new CalendarItemStyle();
            buildVersion = new CalendarItemStyle();
            displayVersion = new CalendarItemStyle();
            session = new CalendarItemStyle();
            ndkPayload = new CalendarItemStyle();
            appInfo = new ShaderProgram();
            return;
        }
    }

    public final b0 build() {
        // Each missing name is appended with a leading space, in a fixed order. For example, with
        // only sdkVersion and gmpAppId unset, the message is "Missing required properties:
        // sdkVersion gmpAppId".
        String str = "";
        if (this.sdkVersion == null) {
            str = " sdkVersion";
        }
        if (this.gmpAppId == null) {
            str = str.concat(" gmpAppId");
        }
        if ((Integer) this.platform == null) {
            str = ConsentUtils.concatStrings(str, " platform");
        }
        if (this.installationUuid == null) {
            str = ConsentUtils.concatStrings(str, " installationUuid");
        }
        if ((String)this.buildVersion == null) {
            str = ConsentUtils.concatStrings(str, " buildVersion");
        }
        if ((String)this.displayVersion == null) {
            str = ConsentUtils.concatStrings(str, " displayVersion");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }
        return new b0(this.sdkVersion, this.gmpAppId, (Integer) this.platform, this.installationUuid, this.firebaseInstallationId, this.sessionId, (String)this.buildVersion, (String)this.displayVersion, (d2)this.session, (j1) this.ndkPayload, (g1) this.appInfo);
    }

    /**
     * This form leaves every field null, so all six required fields must be set before build.
     */
    public ReportBuilder() {
    }
}
