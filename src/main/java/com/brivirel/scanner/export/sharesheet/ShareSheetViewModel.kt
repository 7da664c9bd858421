package com.brivirel.scanner.export.sharesheet

import androidx.lifecycle.LiveData
import com.brivirel.ktandroid.arch.SingleEventLiveData

/**
 * What ShareSheetActivity reads from its view model: the finished share, error messages and the
 * close request as events, and the two save actions it starts.
 */
interface ShareSheetViewModel {
    val shareOptions: LiveData<Unit>

    val errorMessages: LiveData<Int>

    val navigator: SingleEventLiveData<Unit>

    fun setLoading(loading: Boolean)

    fun openPreview()

    fun close()
}
