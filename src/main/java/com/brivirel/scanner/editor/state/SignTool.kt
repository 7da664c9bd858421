/*
 * An editor state for the page a sign tool acts on; two instances are equal, and hash alike,
 * exactly when their page ids match.
 */
package com.brivirel.scanner.editor.state

class SignTool(val pageId: String) : EditorState() {

    override fun toString(): String = "SignTool(pageId=$pageId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignTool) return false

        if (pageId != other.pageId) return false

        return true
    }

    override fun hashCode(): Int = pageId.hashCode()
}
