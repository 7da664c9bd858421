package com.brivirel.scanner.library

import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.navigation.ArgsFactory
import com.brivirel.scanner.navigation.ScreenArgs

/**
 * Provide args for the Document Navigator of the given path
 */
class DocumentNavigatorArgsProvider(private val path: Path) : () -> ScreenArgs {

    /**
     * Args are built fresh on each call from the path captured at construction.
     */
    override fun invoke(): ScreenArgs {
        return ArgsFactory.create(path)
    }
}
