/*
 * Supplies one shared holder, USER_EMAIL_KEY, whose DataStore key is named user_email;
 * CollectingFlow case 0 accepts such holders.
 */
package com.brivirel.android;

import androidx.datastore.preferences.core.Preferences;

public final class UserEmailPreferenceKey extends PreferenceKeyHolder {

    public static final UserEmailPreferenceKey USER_EMAIL_KEY = new UserEmailPreferenceKey(new Preferences.Key<>("user_email"));

    public UserEmailPreferenceKey(Preferences.Key key) {
        super(key);
    }
}
