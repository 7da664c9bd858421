package com.brivirel.scanner.di

import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.network.ScannerApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the API client once, from the settings in force at first resolution.
 */
internal object ScannerApiDefinition : (Scope, ParametersHolder) -> ScannerApi {
    override operator fun invoke(scope: Scope, args: ParametersHolder): ScannerApi {
        // The files' cloud lifetime is read only when this single is first built.
        return ScannerApi("1.65.0", scope.get<SegmentConfig>().filesCloudStorageLifetime)
    }
}
