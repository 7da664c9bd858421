/*
 * Empty abstract subclass of StaticUiBase, adding no members or behavior.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi;

public abstract class StaticUiConfigurator extends StaticUiBase {

}
