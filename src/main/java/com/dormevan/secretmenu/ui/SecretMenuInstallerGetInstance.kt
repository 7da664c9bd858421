/*
 * Each call to invoke creates and returns a new SecretMenuInstallerImpl, typed only as Any?.
 */
package com.dormevan.secretmenu.ui

internal object SecretMenuInstallerGetInstance : Function0<Any?> {
  override fun invoke(): Any? {
    return SecretMenuInstallerImpl()
  }
}
