package com.brivirel.scanner.editor.state

/**
 * The review tool bar's crop tool: the current page opens on the crop screen.
 */
object EditorStateShare : EditorState()
