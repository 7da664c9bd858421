package com.brivirel.scanner.auth

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.android.AppContext
import com.brivirel.android.config.ConfigHolderFactory
import com.brivirel.android.SavedStatics
import com.brivirel.platforms.auth.AuthModule
import com.brivirel.platforms.auth.MosaicAuth
import com.brivirel.platforms.auth.data.AuthService
import com.brivirel.platforms.auth.data.local.AuthLocalService
import com.brivirel.platforms.auth.data.local.TokenStorage
import com.brivirel.scanner.app.R
import com.brivirel.scanner.auth.forgot.ResetPasswordFragment
import com.brivirel.scanner.auth.login.LoginFragment
import com.brivirel.scanner.init.ScannerPlatformsInfrastructureConfigProvider
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer

// The sign-in activity opens on the login screen; a filled form enables log-in; "forgot password"
// leads to the reset screen; a log-in signs in a plain user.
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {

    @get:Rule val statics = SavedStatics()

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
        // The reset request for the typed address goes to the account server; the mail-sent screen follows.
        val server = LocalServer.start()
        reset.getInstructionBtn.performClick()
        waitFor { host.navController.currentDestination?.id == R.id.mailSentFragment }
        assertEquals(R.id.mailSentFragment, host.navController.currentDestination?.id)
        assertTrue(server.received("/forgot/password").any { "user@example.com" in it.body })
    }

    /**
     * A request the server refuses (no password) shows the bad-credentials alert and stores nothing; a log-in
     * through the screen signs the typed user in: the session token is stored and reads back as that user, with no
     * payment id, and the app stays unpaid.
     */
    @Test
    fun loginSignsInThePlainUserTyped() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.app = app
        val config = ConfigHolderFactory().getConfigHolder(ScannerPlatformsInfrastructureConfigProvider())
            .platformDistributionConfigs!!.first().configs.first()
        AuthModule().initModule(app, config)
        val tokens = app.getSharedPreferences("token_storage", 0)
        // MosaicAuth is the process's: its token storage is that of the first app that used it (an earlier test's, in
        // some orders); this test's app keeps the tokens, as a fresh process's app does.
        val local = (MosaicAuth::class.java.getDeclaredField("repository").apply { isAccessible = true }.get(null) as AuthService).localStorage
        val storage = AuthLocalService::class.java.getDeclaredField("tokenStorage\$delegate").apply { isAccessible = true }
        val earlier = storage.get(local)
        storage.set(local, lazyOf(TokenStorage(app)))
        try {
            val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            val login = host.childFragmentManager.fragments.single() as LoginFragment
            val binding = login.binding!!
            login.viewModel.loginUser("user@example.com", " ")
            waitFor { login.viewModel.error.value != null }
            assertEquals(View.VISIBLE, binding.alertTitle.visibility)
            assertEquals(app.getString(R.string.alert_incorrect_credential), binding.alertTitle.text.toString())
            assertNull(tokens.getString("token", null))

            binding.emailEdit.setText("user@example.com")
            binding.passwordEdit.setText("secret")
            binding.logInBtn.performClick()
            waitFor { host.navController.currentDestination?.id == R.id.loginWelcomeFragment }
            assertEquals(R.id.loginWelcomeFragment, host.navController.currentDestination?.id)
            val user = login.viewModel.loginResult.value!!
            assertEquals("user@example.com", user.username)
            assertNull(user.paymentId)
            assertEquals(user.token, tokens.getString("token", null))
            assertFalse(tokens.getString("refreshToken", null).isNullOrEmpty())
            assertEquals(user, runBlocking { MosaicAuth.getProfile() })
            val watcher = GlobalContext.get().get<PremiumStatusWatcher>()
            assertFalse(watcher.isPremium)
            assertFalse(watcher.isPremiumAccessible())

            // A name whose token (base64url) holds '_' or '-' signs in as well.
            assertEquals("chloé.dupont@example.com", runBlocking { MosaicAuth.logout(); MosaicAuth.login("chloé.dupont@example.com", "secret") }.username)
        } finally {
            tokens.edit().clear().commit()
            storage.set(local, earlier)
        }
    }
}
