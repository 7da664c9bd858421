/*
 * Declares the two calls a receiver implements for renaming with a RenameAction.
 */
package com.brivirel.scanner.rename;

public interface RenameCallback {


    void renameFile(String name, RenameAction renameAction, boolean flag);

    void applyRename(RenameAction renameAction);
}
