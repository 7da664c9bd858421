/*
 * Small value holder whose variant decides how toString labels its string value, plus getConsent,
 * which looks up a stored user property named by value in the current session and parses it with
 * Gson into a DataCollectionConsent, falling back to NOT_DETERMINED.
 */
package app.support;

import com.brivirel.am4.Session;
import com.brivirel.am4.SessionManager;
import com.brivirel.am4.core.local.LocalSessionManager;
import com.brivirel.android.analytics.DataCollectionConsent;
import com.google.gson.Gson;

import app.callbacks.ConsentUtils;

public final class ConsentState {
    public final int variant;
    public String value;

    /**
     * Leaves value null until it is assigned.
     */
    public ConsentState(int variant) {
        this.variant = variant;
    }

    public final DataCollectionConsent getConsent() {
        Session session = SessionManager.session;
        // No active session and no local session manager both yield NOT_DETERMINED without reading
        // any property.
        if (session != null) {
            LocalSessionManager localPrefs = session.getSessionTracker().getLocal();
            if (localPrefs != null) {
                // value is used as the key of the AM4 user property.
                String json = localPrefs.getUserProperty(this.value);
                DataCollectionConsent dataCollectionConsent;
                if (json != null) {
                    Object parsed = null;
                    try {
                        parsed = new Gson().fromJson(json, DataCollectionConsent.class);
                    } catch (Exception e) {
                        // Unparsable values fall back to NOT_DETERMINED.
                    }
                    dataCollectionConsent = (DataCollectionConsent) parsed;
                    // A stored JSON null parses to null and, like a missing property, falls
                    // through to NOT_DETERMINED.
                    if (dataCollectionConsent != null) {
                        return dataCollectionConsent;
                    }
                }
                dataCollectionConsent = DataCollectionConsent.NOT_DETERMINED;
                return dataCollectionConsent;
            }
        }
        return DataCollectionConsent.NOT_DETERMINED;
    }

    @Override
    public final String toString() {
        // Variant 0 prints as ImageViewProperty with a fixed 'null' color, variant 4 as
        // Phase('value'), for example value "start" gives Phase('start'); all other variants use
        // Object.toString.
        if (this.variant != 0) {
            if (this.variant == 4) {
                StringBuilder sb = new StringBuilder("Phase('");
                return ConsentUtils.appendTwo(sb, this.value, "')");
            }
            return super.toString();
        }
        StringBuilder sb = new StringBuilder("ImageViewProperty{color='null', contentDescription='");
        return ConsentUtils.appendTwo(sb, this.value, "'}");
    }

    public ConsentState(String value, int variant) {
        this.variant = variant;
        if (variant != 4) {
            this.value = value;
        } else {
            this.value = value;
        }
    }
}
