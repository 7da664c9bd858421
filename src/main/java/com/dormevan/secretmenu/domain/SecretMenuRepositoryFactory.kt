/*
 * Creates a new repository on every call, usable as a plain function value.
 */
package com.dormevan.secretmenu.domain

internal object SecretMenuRepositoryFactory : () -> SecretMenuRepositoryImpl {
    override fun invoke(): SecretMenuRepositoryImpl {
        return SecretMenuRepositoryImpl()
    }
}
