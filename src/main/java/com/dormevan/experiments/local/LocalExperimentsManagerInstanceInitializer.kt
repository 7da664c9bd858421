/*
 * Builds a LocalExperimentsManager when invoked as a function: it creates a segments repository
 * from the context and a hash segmenter from the concierge client, then combines them with the
 * definitions into a manager that runs on the default dispatcher.
 */
package com.dormevan.experiments.local

import android.content.Context
import com.dormevan.concierge.ConciergeClient
import com.dormevan.experiments.local.internal.HashSegmenter
import com.dormevan.experiments.local.internal.LocalExperimentsManagerImpl
import com.dormevan.experiments.local.internal.SegmentsRepositoryImpl
import com.dormevan.experiments.local.secretmenu.SecretMenuExperiments
import com.dormevan.secretmenu.OverlayTarget
import kotlinx.coroutines.Dispatchers

internal class LocalExperimentsManagerInstanceInitializer(
    private val context: Context,
    private val concierge: ConciergeClient,
    private val overlayTarget: OverlayTarget?,
    private val definitions: Iterable<ExperimentDefinition>
) : () -> LocalExperimentsManager {
    /**
     * Each call constructs a new repository, segmenter and manager, so nothing is shared between
     * calls.
     */
    override fun invoke(): LocalExperimentsManager {
        val segmentsRepository = SegmentsRepositoryImpl(context = context)

        val segmenter = HashSegmenter(concierge = concierge)

        val manager = LocalExperimentsManagerImpl(
            definitions = definitions,
            segmentsRepository = segmentsRepository,
            segmenter = segmenter,
            dispatcher = Dispatchers.Default,
        )

        // A null overlay target skips secret-menu registration; the manager is returned either
        // way.
        overlayTarget?.run {
            SecretMenuExperiments.register(
                target = this,
                manager = manager
            )
        }

        return manager
    }
}
