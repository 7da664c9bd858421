package com.brivirel.scanner.auth

import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.app.R
import com.brivirel.scanner.auth.login.LoginFragment
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// F8: the sign-in activity opens on the login screen; a filled form enables log-in; "forgot password"
// leads to the reset screen.
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {

    @Test
    fun loginFormAndResetPassword() {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        val login = host.childFragmentManager.fragments.single() as LoginFragment
        val binding = login.binding!!
        assertFalse(binding.logInBtn.isEnabled)
        binding.emailEdit.setText("user@example.com")
        binding.passwordEdit.setText("secret")
        assertTrue(binding.logInBtn.isEnabled)

        binding.forgotPassword.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.resetPasswordFragment }
        assertEquals(R.id.resetPasswordFragment, host.navController.currentDestination?.id)
    }
}
