/*
 * Builds a RateReviewViewModel using only the Application resolved from the Koin scope; screen
 * arguments are ignored.
 */
package com.brivirel.scanner.di

import android.app.Application
import com.brivirel.scanner.rateReview.RateReviewViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

val RateReviewViewModelDefinition: Scope.(ScreenArgs) -> RateReviewViewModel = {
    RateReviewViewModel(get<Application>())
}
