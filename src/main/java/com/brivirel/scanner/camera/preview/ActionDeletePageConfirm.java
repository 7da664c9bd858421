/*
 * Navigation directions for the delete-page confirmation. It holds a page position and packs it
 * into a Bundle under the key "position" for the action R.id.action_deletePageConfirm. Equality
 * and hash use only the position, so two instances for the same page are interchangeable.
 */
package com.brivirel.scanner.camera.preview;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.brivirel.scanner.app.R;

public final class ActionDeletePageConfirm implements NavDirections {

    public final int position;

    public ActionDeletePageConfirm(int position) {
        this.position = position;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // DeletePageDialogFragment reads a position back through its args, and
        // DialogButtonClickListener drops a page only when that value is not -1.
        result.putInt("position", position);
        return result;
    }

    @Override
    public final int getActionId() {
        return R.id.action_deletePageConfirm;
    }

    @Override
    public final String toString() {
        return "ActionDeletePageConfirm(position=" + position + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionDeletePageConfirm)) {
            return false;
        }
        ActionDeletePageConfirm actionDeletePageConfirm = (ActionDeletePageConfirm) obj;
        return position == actionDeletePageConfirm.position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(position);
    }
}
