/*
 * Sets the LiveData to the first element of each non-empty list; null or empty lists change
 * nothing.
 */
package com.brivirel.scanner.documents.db.dao

import androidx.lifecycle.MediatorLiveData

private class DocumentDaoObserver(
    private val liveData: MediatorLiveData<Any>
): (List<Any?>?) -> Unit {

    override fun invoke(data: List<Any?>?) {
        if (data?.isEmpty() == false) {
            liveData.value = data[0]
        }
    }
}
