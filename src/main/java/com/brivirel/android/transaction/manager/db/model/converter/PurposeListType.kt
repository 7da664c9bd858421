/*
 * Subclassing keeps the List element type at runtime, so Gson can parse each element as a purchase
 * product.
 */
package com.brivirel.android.transaction.manager.db.model.converter

import com.brivirel.android.transaction.manager.model.data.PurchaseProductBase as InAppPurpose
import com.google.gson.reflect.TypeToken as TypeCapture

class PurposeListType : TypeCapture<List<InAppPurpose>>()
