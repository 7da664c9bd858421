/*
 * Callback HdModeViewHolder invokes when the user picks a different HDMode.
 */
package com.brivirel.scanner.settings;

import com.brivirel.scanner.camera.tools.HDMode;

public interface HdModeListener {

    void onHdModeSelected(HDMode mode);

}
