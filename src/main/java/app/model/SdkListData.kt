/*
 * Immutable bundle of display settings for an SDK list screen: a description flag, nullable color
 * strings, a consent label, several CalendarItemStyle text styles and list-level UI property
 * objects.
 */
package app.model

import app.support.CalendarItemStyle
import app.support.OtPcUiProperty
import app.support.OtSdkListUiProperty
import com.brivirel.android.transaction.manager.db.model.dao.PurchaseDataDao

/**
 * otPCUIProperty is the only nullable object property; every other object and the consent label
 * must be supplied.
 */
data class SdkListData(

    val showSdkDescription : Boolean,
    val backButtonColor : String?,
    val backgroundColor : String?,
    val filterOnColor : String?,
    val filterOffColor : String?,
    val dividerColor : String?,
    val toggleThumbColorOn : String?,
    val toggleThumbColorOff : String?,
    val toggleTrackColor : String?,
    val consentLabel : String,
    val summaryTitle : CalendarItemStyle,
    val summaryDescription : CalendarItemStyle,
    val searchBarProperty: PurchaseDataDao,
    val allowAllToggleTextProperty: CalendarItemStyle,
    val otSdkListUIProperty : OtSdkListUiProperty,
    val otPCUIProperty : OtPcUiProperty?
)
