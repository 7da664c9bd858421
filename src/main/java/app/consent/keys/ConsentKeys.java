/*
 * Holds one shared set of fixed preference key names, covering banner display, consent status and
 * location, profile sync data, vendor lists, timestamps and template flags. Code can test whether
 * a given key belongs to this consent group by calling contains on the set. The class is abstract
 * and holds only the static field, so it is never instantiated.
 */
package app.consent.keys;

import java.util.Arrays;
import java.util.HashSet;

public abstract class ConsentKeys {
    /**
     * The set is a raw HashSet, so contains accepts any object and matches only an equal String.
     * The field reference is final, but the set's contents can still be changed through add or
     * remove. Lookups are exact and case-sensitive.
     */
    public static final HashSet consentKeys = new HashSet(Arrays.asList(new String[]{
            "OneTrustBannerShownToUser",
            "OT_IAB_DEFAULT_AVL",
            "FIRST_TIME_CONSENT_LOG",
            "OT_CL_DEFAULT_PAYLOAD",
            "OT_CL_DEFAULT_TRANSACTION_VALUES",
            "OTT_USER_CONSENT_LOCATION",
            "OT_DATA_DOWNLOADED_GEO_LOCATION",
            "OT_CONSENTED_LOCATION",
            "OTT_CONSENT_STATUS",
            "OTT_USER_CONSENT_STATUS",
            "OTT_DEFAULT_USER",
            "OTT_LAST_GIVEN_CONSENT",
            "OTT_LAST_RE_CONSENT_DATE",
            "OTT_PROFILE_SYNC_PROFILE_STRING",
            "OTT_PROFILE_SYNC_PROFILE_AUTH",
            "OTT_PROFILE_TENANT_ID",
            "OTT_PROFILE_SYNC_GROUP_ID",
            "OTT_PROFILE_CONSENT_RECEIPT",
            "OTT_PROFILE_ALL_PURPOSES_UPDATED_AFTER_SYNC",
            "OT_ProfileSyncETag",
            "OTT_DATA_SUBJECT_IDENTIFIER",
            "OTT_CREATE_CONSENT_PROFILE_STRING",
            "OT_IAB_ACTIVE_VENDORLIST",
            "OT_IAB_TCStr_Created",
            "OT_IAB_TCStr_LastUpdated",
            "OT_IAB_TC_STR_CREATED_IN_MILLISECONDS",
            "OT_IAB_TC_STR_LAST_UPDATED_IN_MILLISECONDS",
            "INTERACTION_TYPE",
            "OT_GOOGLE_ACTIVE_VENDOR_LIST",
            "OT_GENERAL_VENDORS",
            "OTT_IAB_CONSENTABLE_PURPOSES",
            "OT_INTERNAL_SDK_STATUS_MAP",
            "OTT_DATA_SUBJECT_IDENTIFIER_TYPE",
            "OT_ALL_CONSENTED_GROUPS",
            "OT_HAS_GROUP_CONFIG_CHANGED",
            "OT_PROFILE_SYNC_IAB_CONSENT_EXPIRED",
            "OT_SDK_API_FETCH_TIMESTAMP",
            "IS_IAB2_V2_TEMPLATE",
            "IS_IAB2_V0_TEMPLATE"}));
}
