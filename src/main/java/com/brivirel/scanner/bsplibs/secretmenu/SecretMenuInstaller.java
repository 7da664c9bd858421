/*
 * Interface with no members, implemented by SecretMenuInstallerImpl.
 */
package com.brivirel.scanner.bsplibs.secretmenu;

public interface SecretMenuInstaller {
}
