/*
 * Handles one consent toggle. It passes the new value to the headless SDK when one is present and
 * records the code in the shared changed-code list. It files that list under the code's parent id,
 * then refreshes the selections and the overall consent state.
 */
package app.banner.ui

class ConsentUpdateLambda(
    val holder: FilterHost
) : Function2<String, Boolean, Unit> {

    override fun invoke(customPreferenceCode: String, newValue: Boolean) {
        val viewModel = holder.viewModel()
        viewModel.otPublishersHeadlessSDK?.updateSDKConsentStatus(customPreferenceCode, newValue)
        val updatedVendorList = viewModel.changedPreferenceCodes
        updatedVendorList.add(customPreferenceCode)
        val parentId = viewModel.preferenceHelper.parentIdFor(customPreferenceCode)
        if (parentId != null) {
            // The whole shared list, not just this code, is stored under the parent id. A code
            // with no parent is recorded only in the list.
            viewModel.codesByParentId.put(parentId, updatedVendorList)
        }
        viewModel.refreshSelections()
        // Turning a code on re-evaluates the all-consent state, while turning one off passes false
        // to it directly.
        if (newValue) {
            viewModel.updateAllConsentState()
        } else {
            viewModel.allConsentState.const_(false)
        }
    }
}
