/*
 * Builds a ReorderViewModel for the folder Path given as screen argument 0.
 */
package com.brivirel.scanner.di

import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.reorder.ReorderViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs

/**
 * The explicit Path type on the local lets the untyped get infer which type to read.
 */
val ReorderViewModelDefinition: Scope.(ScreenArgs) -> ReorderViewModel = { args: ScreenArgs ->
    val folder: Path = args.get(0)
    ReorderViewModel(folder)
}
