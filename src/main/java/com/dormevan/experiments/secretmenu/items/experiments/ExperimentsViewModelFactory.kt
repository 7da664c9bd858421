/*
 * Creates an ExperimentsViewModel from the stored segment receiver and repository; the creation
 * extras passed in are ignored, and each call builds a new instance.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.lifecycle.viewmodel.CreationExtras
import com.dormevan.experiments.ExperimentsSegmentReceiver
import com.dormevan.experiments.repository.ExperimentsRepository

internal class ExperimentsViewModelFactory(
    private val segmentReceiver: ExperimentsSegmentReceiver,
    private val repository: ExperimentsRepository
) : (CreationExtras) -> ExperimentsViewModel {
    override fun invoke(extras: CreationExtras) = ExperimentsViewModel(segmentReceiver, repository)
}
