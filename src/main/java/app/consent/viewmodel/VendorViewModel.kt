/*
 * Loads the vendor list for the tab named in selectedTabLiveData, optionally narrowed by that
 * tab's purpose map, and publishes it as VendorItem lists plus an all-allowed flag. loadVendors
 * reads sdk, vendorUtils and languageCode, so set those before calling it; while sdk is null, each
 * named tab ends with an empty JSONObject. The parsed list is passed to vendorUtils under the
 * tab's name, then consentStateLiveData is derived from the tab's items.
 */
package app.consent.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.callbacks.ViewStyler
import app.model.ToggleState
import app.model.VendorItem
import app.model.VendorListData
import app.prefs.split.TaskHolder
import com.google.mlkit.common.internal.model.a_2
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.uiutils.OTVendorUtils
import org.json.JSONObject

// VendorViewModel
//
// Holds the vendor lists for the "iab", "google" and "general" tabs and
// whether every vendor of the selected tab is allowed.
class VendorViewModel(
    application: Application,
    val vendorSource: a_2,
) : AndroidViewModel(application)
{
    var sdk: OTPublishersHeadlessSDK? = null
    var vendorUtils: OTVendorUtils? = null
    var themeMode = 0
    var languageCode = ""

    val colorsLiveData = MutableLiveData<VendorListData>()
    val selectedTabLiveData = MutableLiveData("iab")

    val consentStateLiveData = MutableLiveData<Boolean>()
    val iabPurposeMapLiveData = MutableLiveData<Map<*, *>>(LinkedHashMap<String, Any?>())
    val generalPurposeMapLiveData = MutableLiveData<Map<*, *>>(LinkedHashMap<String, Any?>())

    // Source vendor data for each tab.
    val iabVendorsLiveData = MutableLiveData<List<VendorItem>>()
    val googleVendorsLiveData = MutableLiveData<List<VendorItem>>()

    val generalVendorsLiveData = MutableLiveData<List<VendorItem>>()

    // Theme mode 11 falls back to the dark background.
    fun getBackgroundColor(): String {
        // Expects colorsLiveData to already hold a VendorListData. A null or empty
        // pcBackgroundColor with themeMode 0 gives "#FFFFFF".
        return (ViewStyler.unwrapLiveData(colorsLiveData) as VendorListData).pcBackgroundColor
            ?.takeIf { it.isNotEmpty() }
            ?: "#FFFFFF".takeIf {themeMode != 11}
            ?: "#2F2F2F"
    }

    fun isIabSelected(): Boolean {
        // The comparison ignores case, so "IAB" also counts, and a null tab gives false.
        return "iab".equals(ViewStyler.unwrapLiveData(selectedTabLiveData) as String?, ignoreCase = true)
    }

    fun loadVendors() {
        var vendorList: JSONObject?
        when (selectedTabLiveData.value) {
            "general" -> {
                val purposes = ViewStyler.unwrapLiveData(generalPurposeMapLiveData) as Map<*,*>
                // An empty purpose map means no filtering, and the full general list from the SDK
                // is used.
                vendorList = if (purposes.isNotEmpty()) {
                    TaskHolder.filterVendors(purposes, sdk?.getVendorListUI("general"))
                } else {
                    sdk?.getVendorListUI("general")
                }
                // A null list becomes an empty JSONObject, so the general LiveData is still
                // reassigned rather than keeping an old list.
                vendorList = vendorList?.let { ViewStyler.parseVendors(it, languageCode, true) } ?: JSONObject()
                generalVendorsLiveData.value = ViewStyler.toVendorItems(vendorList, true)
            }
            "google" -> {
                // The google tab applies no purpose filter.
                vendorList = sdk?.getVendorListUI("google")
                    ?.let { ViewStyler.parseVendors(it, languageCode, false) } ?: JSONObject()
                googleVendorsLiveData.value = ViewStyler.toVendorItems(vendorList, false)
            }

            "iab" -> {
                val purposes = ViewStyler.unwrapLiveData(iabPurposeMapLiveData) as Map<String, String>
                vendorList = if (purposes.isNotEmpty()) {
                    vendorUtils?.getVendorsByPurpose(purposes, sdk?.getVendorListUI("iab"))
                } else sdk?.getVendorListUI("iab")
                val parsed =
                    vendorList?.let { ViewStyler.parseVendors(it, languageCode, false) } ?: JSONObject()
                iabVendorsLiveData.value = ViewStyler.toVendorItems(parsed, false)
                // Reassigned so setFilteredList below receives the parsed list, as in the other
                // branches.
                vendorList = parsed
            }

            else -> vendorList = JSONObject()
        }

        val tab = selectedTabLiveData.value
        if (tab != null) {
            vendorUtils?.setFilteredList(tab, vendorList, true)

            val hasDeny = when (tab) {
                "google" -> googleVendorsLiveData.value?.any {
                    it.consentState == ToggleState.Deny
                }

                "general" -> generalVendorsLiveData.value?.any {
                    it.consentState == ToggleState.Deny
                }

                else -> iabVendorsLiveData.value?.any {
                    it.consentState == ToggleState.Deny
                }
            }

            // Two vendors with one set to Deny give false. If the tab's list LiveData has no
            // value, hasDeny is null and the state becomes null.
            consentStateLiveData.value = hasDeny?.not()
        }
    }
}
