/*
 * Shows a help screen by hosting a HelpFragment inside the activity's toolbar layout. The fragment
 * is added only on first creation, and a flag is carried across recreation through the saved
 * state. While the screen is in the foreground, it holds an Advertiser lock tagged "Help".
 */
package com.brivirel.scanner.help

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivirel.android.web.help.HelpFragment
import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.ActivityHelpBinding

class HelpActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHelpBinding

    private var helpOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A non-null bundle means the activity is being recreated, so the flag is read back from
        // the saved state.
        savedInstanceState?.let {
            helpOpened = savedInstanceState.getBoolean(HELP_OPENED)
        }
        if (!helpOpened) {
            helpOpened = true
        }

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // After recreation the FragmentManager restores the existing fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            val fragment: Fragment = HelpFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("overScrollMode", false)
            }
            supportFragmentManager
                .beginTransaction()
                .add(R.id.contentLayout, fragment)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button closes the screen directly instead of going through the back
        // dispatcher.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        Advertiser.unlockByTag("Help")
    }

    override fun onResume() {
        super.onResume()
        // This lock is paired with the unlock in onPause, so it is held only between resume and
        // pause.
        Advertiser.lockByTag("Help")
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putBoolean(HELP_OPENED, helpOpened)
    }

    companion object {
        private const val HELP_OPENED = "helpOpened"
    }
}
