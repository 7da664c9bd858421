/*
 * Groups the styling for a vendor list screen, made of nullable colour and title strings plus
 * several property objects. All values are fixed at construction.
 */
package app.model

import app.prefs.migrate.TypedDelegate
import app.support.BannerLink
import app.support.CalendarItemStyle
import app.support.FilterUiConfig
import app.support.OtPcUiProperty
import com.brivirel.android.transaction.manager.db.model.dao.PurchaseDataDao

/**
 * As a data class it gets generated equality, copy and component functions, so reordering these
 * parameters changes the componentN numbering.
 */
data class VendorListData(
	val pcBackgroundColor: String?,
	val vendorListUIProperty: FilterUiConfig,
	val filterOnColor: String?,
	val filterOffColor: String?,
	val dividerColor: String?,
	val toggleTrackColor: String?,
	val toggleThumbOnColor: String?,
	val toggleThumbOffColor: String?,
	val confirmMyChoiceProperty: BannerLink,
	val pcButtonTextColor: String?,
	val vlTitleTextProperty: CalendarItemStyle,
	val pcTextColor: String?,
	val isGeneralVendorToggleEnabled: Boolean,
	val searchBarProperty: PurchaseDataDao,
	val iabVendorsTitle: String?,
	val googleVendorsTitle: String?,
	val consentLabel: String?,
	val backButtonColor: String?,
	val pcButtonColor: String?,
	val vlPageHeaderTitle: TypedDelegate,
	val allowAllToggleTextProperty: CalendarItemStyle,
	val otPCUIProperty: OtPcUiProperty?,
	val rightChevronColor: String?,
)
