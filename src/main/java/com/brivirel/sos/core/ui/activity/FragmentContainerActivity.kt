/*
 * Hosts one fragment named by the launching intent. The theme from the module config is applied
 * before super.onCreate, and then the container layout is set. On first creation only, the
 * fragment class is read from "fragment class", instantiated reflectively, given the intent's
 * extras and added. Any failure is logged and the activity finishes.
 */
package com.brivirel.sos.core.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivirel.sos.LayoutIds
import com.brivirel.sos.SosManager
import com.brivirel.sos.ViewIds
import timber.log.Timber

internal class FragmentContainerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.tag("SOS").d("[getModuleConfig] dump is initialized %s", SosManager.isInitialized())
        // setTheme must run before super.onCreate and setContentView so that inflated views use
        // it. With no config or no theme, the manifest theme stays.
        SosManager.getModuleConfig()?.fragmentContainerTheme?.let {
            setTheme(it)
        }
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.sos_variant_framgnet_container_activity)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            runCatching {
                val intent = intent
                // A missing extra (!!), a failed cast, a class without a public no-arg
                // constructor, or a non-Fragment class all throw here and end in onFailure.
                val fragmentClass = (intent.getSerializableExtra("fragment class")!! as Class<*>)
                val fragment = fragmentClass.newInstance() as Fragment
                // The fragment gets every extra, including "source" and "screen variant".
                fragment.arguments = intent.extras
                fragment
            }.onFailure {
                Timber.tag("SOS").e(it, "Unable to create fragment for FragmentContainerActivity")
                finish()
            }.onSuccess { fragment ->
                supportFragmentManager
                        .beginTransaction()
                        .add(ViewIds.fragment_container, fragment, fragment.javaClass.canonicalName)
                        .commit()
            }
        }
    }
}
