/*
 * Builds a title from the titleUseCase text and the app's version name and code, read through
 * appInfoUseCase's context; as a no-argument function it reads the package info again on every
 * call.
 */
package com.dormevan.secretmenu.ui.mainscreen

import androidx.core.content.pm.PackageInfoCompat
import com.dormevan.secretmenu.domain.usecases.AppInfoUseCase
import com.dormevan.secretmenu.domain.usecases.impl.AppInfoUseCaseImpl

class SecretMenuMainTitle(
    private val appInfoUseCase: AppInfoUseCaseImpl,
    private val titleUseCase: AppInfoUseCase
) : (()-> String) {
    override operator fun invoke(): String {
        val context = appInfoUseCase.context

        // If either lookup throws, its part falls back to an empty name or a code of 0.
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            ""
        }

        val versionCode = try {
            PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        } catch (e: Exception) {
            0L
        }

        // titleUseCase must be an AppInfoUseCaseImpl, or this cast throws ClassCastException.
        val appName = (titleUseCase as AppInfoUseCaseImpl).invoke()

        // For example, Foo, 1.2 and 12 give "Foo - 1.2 (12)".
        return buildString {
            append(appName)
            append(" - ")
            append(versionName)
            append(" (")
            append(versionCode)
            append(")")
        }
    }
}
