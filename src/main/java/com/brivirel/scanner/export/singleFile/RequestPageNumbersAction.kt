/*
 * Posts the model's default page-number params to its page-number LiveData each time it is
 * invoked.
 */
package com.brivirel.scanner.export.singleFile

internal class RequestPageNumbersAction(
    private val model: DocumentExportViewModel
) : () -> Unit {

    override fun invoke() {
        model.pageNumberParamsLiveData.postValue(model.getDefaultPageNumberParams())
    }
}
