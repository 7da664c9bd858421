package com.brivirel.scanner.auth

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.android.AppContext
import com.brivirel.android.config.ConfigHolderFactory
import com.brivirel.platforms.auth.AuthModule
import com.brivirel.scanner.app.R
import com.brivirel.scanner.auth.forgot.ResetPasswordFragment
import com.brivirel.scanner.auth.login.LoginFragment
import com.brivirel.scanner.init.ScannerPlatformsInfrastructureConfigProvider
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer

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
        // The reset form's button follows the e-mail field: enabled only for a valid address.
        waitFor { host.childFragmentManager.fragments.singleOrNull() is ResetPasswordFragment }
        val reset = (host.childFragmentManager.fragments.single() as ResetPasswordFragment).binding!!
        reset.emailEdit.setText("not an address")
        assertFalse(reset.getInstructionBtn.isEnabled)
        reset.emailEdit.setText("user@example.com")
        assertTrue(reset.getInstructionBtn.isEnabled)
    }

    /** F8: a log-in reaches the local server; its token decodes as no session, so the log-in fails cleanly and stores nothing. */
    @Test
    fun loginThatNoServerVerifiesFailsCleanly() {
        val server = LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        AppContext.app = app
        val config = ConfigHolderFactory().getConfigHolder(ScannerPlatformsInfrastructureConfigProvider())
            .platformDistributionConfigs!!.first().configs.first()
        AuthModule().initModule(app, config)
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        val login = host.childFragmentManager.fragments.single() as LoginFragment
        val binding = login.binding!!
        binding.emailEdit.setText("user@example.com")
        binding.passwordEdit.setText("secret")
        binding.logInBtn.performClick()

        waitFor { login.viewModel.error.value != null }
        assertNull(login.viewModel.loginResult.value)
        assertEquals(View.VISIBLE, binding.alertTitle.visibility)
        assertEquals(1, server.received("login_check").size)
        assertEquals(app.getString(R.string.alert_something_wrong), binding.alertTitle.text.toString())
        assertNull(app.getSharedPreferences("token_storage", 0).getString("token", null))
    }
}
