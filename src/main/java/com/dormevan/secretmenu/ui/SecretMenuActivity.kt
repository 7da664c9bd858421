package com.dormevan.secretmenu.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dormevan.secretmenu.SecretMenuLayouts
import com.dormevan.secretmenu.domain.SecretMenuItemsRepositoryProvider
import com.google.android.material.R

/**
 * Activity that hosts the secret menu screen. It closes itself when no menu instance is set.
 */
class SecretMenuActivity : AppCompatActivity(SecretMenuLayouts.secret_menu_activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate, which inflates the layout passed to the
        // constructor.
        setTheme(R.style.Theme_Material3_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        // There is nothing to show without an instance, so the screen closes at once.
        if (SecretMenuItemsRepositoryProvider.instance.get() == null) {
            finish()
        }
    }
}
