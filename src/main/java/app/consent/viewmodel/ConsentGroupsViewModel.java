/*
 * Loads consent groups from the headless SDK's preference-center JSON and turns each kept group
 * into an SdkItem with a Grant, Deny or NoToggle state. The list is narrowed by searchQuery and
 * published in filteredGroupsLiveData, and allowAllLiveData is then derived from it.
 * hasUnconsentedGroups checks the ids in groupsLiveData, or selectedGroupIds when that list is
 * empty, against consentChecker. sdk must be assigned before loadPreferenceCenterData runs, and
 * because that method calls setValue it belongs on the main thread.
 */
package app.consent.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callbacks.ConsentGroupFilter;
import app.callbacks.ProfileRepository;
import app.callbacks.ViewStyler;
import app.model.ConsentState;
import app.model.SdkItem;
import app.prefs.split.AppPreferencesStore;
import app.support.AppContextHolder;

import com.dormevan.spidersense.data.storageManager.internal.DaoHolder;
import com.google.mlkit.common.internal.model.a_2;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.s;
import kotlin.text.n_2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConsentGroupsViewModel extends AndroidViewModel {
    public final a_2 consentChecker;
    public final LinkedHashMap consentStatusMap;
    public String currentLanguage;
    public String defaultLanguage;
    /**
     * Starts as an empty list and is replaced whole by each successful load; it holds SdkItem
     * values after search filtering.
     */
    public final MutableLiveData filteredGroupsLiveData;
    public String groupsFilterValue;
    public final ArrayList groupsList;
    public boolean hasLoadedData;
    public String profileId;
    public final ProfileRepository profileRepository;
    public OTPublishersHeadlessSDK sdk;
    /**
     * Empty by default, and read only by hasUnconsentedGroups when groupsLiveData has no ids.
     */
    public String[] selectedGroupIds;
    /**
     * An empty string turns search filtering off. The query is read only during a load, so a
     * change takes effect only after another load.
     */
    public String searchQuery = "";
    public boolean isFirstLoad = true;
    /**
     * Field initializers run right after super(application) in the constructor, so
     * getApplication() already returns the application here.
     */
    public final DaoHolder storageManager = new DaoHolder(getApplication(), 2);

    /**
     * Holds group ids as Strings. It seeds the group filter during loading and is the first id
     * source in hasUnconsentedGroups.
     */
    public final MutableLiveData groupsLiveData = new MutableLiveData(EmptyList.INSTANCE);

    public final MutableLiveData loadingLiveData = new MutableLiveData();

    /**
     * Holds null until updateAllowAllState first runs.
     */
    public final MutableLiveData allowAllLiveData = new MutableLiveData();

    public ConsentGroupsViewModel(Application application, a_2 consentChecker) {
        super(application);
        this.consentChecker = consentChecker;
        this.profileRepository = new ProfileRepository(application);
        this.groupsList = new ArrayList();
        this.consentStatusMap = new LinkedHashMap();
        this.selectedGroupIds = new String[0];
        MutableLiveData mutableLiveData = new MutableLiveData(EmptyList.INSTANCE);
        this.filteredGroupsLiveData = mutableLiveData;
    }

    /**
     * Returns true at the first id for which consentChecker.public_ returns false. When both id
     * sources are empty it returns false.
     */
    public final boolean hasUnconsentedGroups() {
        LiveData liveData = this.groupsLiveData;
        Collection collection = (Collection) liveData.getValue();
        List groupIds;
        // A null value and an empty list are treated alike; both fall back to selectedGroupIds.
        if (collection != null && !collection.isEmpty()) {
            groupIds = (List) liveData.getValue();
        } else {
            groupIds = s.K(this.selectedGroupIds);
        }
        int size = groupIds.size();
        for (int i = 0; i < size; i++) {
            String groupId = (String) groupIds.get(i);
            if (!this.consentChecker.public_(groupId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also runs at the end of each load. An empty filtered list has no denied item, so allow-all
     * becomes true.
     */
    public final void updateAllowAllState() {
        MutableLiveData mutableLiveData = this.allowAllLiveData;
        Iterable iterable = (Iterable) ViewStyler.getLiveValue(this.filteredGroupsLiveData);
        // "Allow all" is on only while no listed item is denied
        boolean anyDenied = false;
        // The Collection check skips iteration for an empty list; any Iterable that is not a
        // Collection is always iterated.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                if (((SdkItem) it.next()).consentState == ConsentState.Deny) {
                    anyDenied = true;
                    break;
                }
            }
        }
        mutableLiveData.setValue(Boolean.valueOf(!anyDenied));
    }

    public final void loadPreferenceCenterData() {
        try {
            Application application = getApplication();
            new AppPreferencesStore(application, 0);
            new a_2(application, 2);
            new AppContextHolder(application);
            OTPublishersHeadlessSDK sdk = this.sdk;
            // Without an SDK the call returns silently and leaves both live data values as they
            // were.
            if (sdk == null) {
                return;
            }
            JSONObject preferenceCenterData = sdk.getPreferenceCenterData();
            if (preferenceCenterData != null) {

                // Starts empty, so a missing or unreadable Groups entry still hands the filter an
                // empty array instead of throwing.
                JSONArray groups = new JSONArray();
                try {
                    groups = preferenceCenterData.getJSONArray("Groups");
                } catch (Exception ignored) {
                }
                JSONArray filteredGroups = ConsentGroupFilter.filterGroups((List) ViewStyler.getLiveValue(this.groupsLiveData), groups);
                // Each group's status comes from invoking this reference with the group's sdk id,
                // and the number it returns picks the consent state below.
                ConsentViewModel.ConsentStatusReference consentStatusReference = new ConsentViewModel.ConsentStatusReference(1, this, ConsentGroupsViewModel.class, "getConsentStatus", "getConsentStatus(Ljava/lang/String;)I", 0);
                ArrayList items = new ArrayList();
                int length = filteredGroups.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = filteredGroups.getJSONObject(i);
                    // A group with no readable SdkId keeps "-1", so several such groups end up
                    // sharing that id.
                    String sdkId = "-1";
                    String stringOrNull = "-1";
                    try {
                        stringOrNull = jsonObject.getString("SdkId");
                    } catch (Exception ignored) {
                    }
                    if (stringOrNull != null) {
                        sdkId = stringOrNull;
                    }
                    int intValue = ((Number) consentStatusReference.invoke(sdkId)).intValue();
                    String value = ViewStyler.getString(jsonObject, "Name");
                    String description = ViewStyler.getStringOrNull(jsonObject, "Description");
                    ConsentState consentState = ConsentState.NoToggle;
                    // Status 0 maps to Deny and 1 maps to Grant; any other number, for example 2
                    // or -1, leaves NoToggle.
                    if (intValue != 0) {
                        if (intValue == 1) {
                            consentState = ConsentState.Grant;
                        }
                    } else {
                        consentState = ConsentState.Deny;
                    }
                    items.add(new SdkItem(sdkId, value, description, consentState));
                }
                MutableLiveData mutableLiveData = this.filteredGroupsLiveData;
                String query = this.searchQuery;
                List list = items;
                // A zero-length query keeps every item. Otherwise only items for which n_2.f0
                // holds, given the name, the query and true, are kept, in their original order.
                if (query.length() > 0) {
                    ArrayList matchingItems = new ArrayList();
                    for (Object obj : items) {
                        if (n_2.f0(((SdkItem) obj).name, query, true)) {
                            matchingItems.add(obj);
                        }
                    }
                    list = matchingItems;
                }
                // The list is replaced, not merged, so the previous search result is dropped.
                mutableLiveData.setValue(list);
                // Must follow setValue, because it reads filteredGroupsLiveData to decide
                // allow-all.
                updateAllowAllState();
            }
        } catch (Throwable thrown) {
            // Any failure, including JSON errors from getJSONObject, reaches the caller unwrapped.
            throw rethrow(thrown);
        }
    }

    // Passes checked JSON exceptions on unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
