package com.brivirel.android.transaction.manager.db.model.converter

import unnamed.InAppPurpose
import unnamed.TypeCapture

/**
 * Used as a subclass so Gson receives the full List<InAppPurpose> type, element type included,
 * through .type.
 */
class PurposeListType : TypeCapture<List<InAppPurpose>>()
