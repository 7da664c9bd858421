/*
 * Builds a PicoAdditionalInfo from six injected suspend lambdas, one per section.
 */
package com.dormevan.pico.domain.entities.additionalInfo.pico

internal class PicoAdditionalInfoProviderImpl(
    private val appProvider: suspend () -> PicoAdditionalInfo.App,
    private val deviceProvider: suspend () -> PicoAdditionalInfo.Device,
    private val installProvider: suspend () -> PicoAdditionalInfo.Install,
    private val monetizationProvider: suspend () -> PicoAdditionalInfo.Monetization,
    private val experimentProvider: suspend () -> PicoAdditionalInfo.Experiment,
    private val userIdsProvider: suspend () -> PicoAdditionalInfo.UserIds
) : PicoAdditionalInfoProvider {

    /**
     * Named arguments are evaluated in the written order, so the six providers run one after
     * another; nothing is cached, and an exception from any of them aborts the whole call.
     */
    override suspend fun invoke(): PicoAdditionalInfo {
        return PicoAdditionalInfo(
            app = appProvider(),
            device = deviceProvider(),
            install = installProvider(),
            monetization = monetizationProvider(),
            experiment = experimentProvider(),
            userIds = userIdsProvider()
        )
    }
}
