package com.brivirel.scanner.di

import com.brivirel.scanner.documents.entities.Path
import unnamed.ArgsFactory
import unnamed.ScreenArgs

/**
 * Supplies args holding only Path.root, for lookups that need the root path.
 */
internal object RootArgsProvider : () -> ScreenArgs {

    override fun invoke(): ScreenArgs {
        return ArgsFactory.create(Path.root)
    }
}
