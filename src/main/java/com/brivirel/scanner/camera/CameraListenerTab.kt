package com.brivirel.scanner.camera

import com.google.android.material.tabs.TabLayout

/** Selects the scan-mode tab at [position], posted to the tab layout's queue. */
class CameraListenerTab(val tabLayout: TabLayout, val position: Int, val kind: Int) : Runnable {
    override fun run() {
        tabLayout.getTabAt(position)?.select()
    }
}
