/*
 * Builds one of three view models for ViewModelProvider, chosen by the type fixed at construction
 * rather than by the requested class. For type 0 it also picks the SharedPreferences the consent
 * view model will use. That is the default-user preferences file directly, or a DualPreferences
 * view of it for the active profile when multi-profile mode is on.
 */
package app.consent.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ConsentUtils;
import app.prefs.split.AppPreferencesStore;
import app.prefs.split.DualPreferences;

import com.google.mlkit.common.internal.model.a_2;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public final class ConsentViewModelFactory implements ViewModelProvider.Factory {
    // 0 creates a ConsentViewModel, 1 a ConsentGroupsViewModel, any other value a ConsentListViewModel
    public final int type;
    public final Application application;

    public ConsentViewModelFactory(Application application, int type) {
        this.type = type;
        this.application = application;
    }

    @SuppressWarnings("unchecked")
    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        switch (this.type) {
            case 0: {
                SharedPreferences activePreferences;
                SharedPreferences profilePreferences;
                SharedPreferences sharedPreferences = this.application.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                AppPreferencesStore appPreferencesStore = new AppPreferencesStore(this.application);
                SharedPreferences preferences = appPreferencesStore.getPreferences();
                boolean multiProfile = false;
                // The multi-profile flag defaults to false when absent, and the profile id
                // defaults to an empty string when no active profile is stored.
                if (ConsentUtils.getBooleanPref(Boolean.FALSE, preferences, "OT_ENABLE_MULTI_PROFILE")) {
                    profilePreferences = new DualPreferences(this.application, sharedPreferences, sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", ""));
                    multiProfile = true;
                } else {
                    profilePreferences = null;
                }
                if (multiProfile) {
                    activePreferences = profilePreferences;
                } else {
                    activePreferences = sharedPreferences;
                }
                // Each call creates a new SDK instance for the new view model.
                OTPublishersHeadlessSDK sdk = new OTPublishersHeadlessSDK(this.application);
                return (T) new ConsentViewModel(this.application, sdk, activePreferences);
            }
            case 1:
                // Both remaining branches pass a newly built a_2, made from the application and 2.
                return (T) new ConsentGroupsViewModel(this.application, new a_2(this.application, 2));
            default:
                return (T) new ConsentListViewModel(this.application, new a_2(this.application, 2));
        }
    }
}
