package com.brivirel.platforms.auth

import com.brivirel.platforms.auth.data.AuthService
import com.brivirel.platforms.auth.data.local.AuthLocalService
import com.brivirel.platforms.auth.model.MosaicUser
import com.brivirel.platforms.auth.model.exception.AuthException
import com.brivirel.platforms.auth.model.exception.wrapError

object MosaicAuth {

    private val repository = AuthService(AuthLocalService())

    suspend fun logout() {
        wrapError(AuthException.ExceptionType.LOGOUT) {
            repository.logout()
        }
    }

    suspend fun login(name: String, password : String): MosaicUser {
        // Login is refused while a user is stored, with a plain AuthException (it carries no step type).
        val isUserAvailable = repository.currentUser()!=null
        if(isUserAvailable)
            throw AuthException(message = "Mosaic profile already exists")

        // Only saving is wrapped as LOGIN. Errors from the login call itself propagate as thrown.
        val user = repository.login(name, password)
        wrapError(AuthException.ExceptionType.LOGIN) {
            repository.saveUser(user)
        }
        return user
    }

    /**
     * The signed-in user read from the stored session token, or null when nobody is signed in.
     */
    suspend fun getProfile(): MosaicUser? = repository.currentUser()

    /**
     * Asks the server to mail a password reset link to the account's e-mail address.
     */
    suspend fun register(email: String) {
        repository.forgotPassword(email)
    }
}
