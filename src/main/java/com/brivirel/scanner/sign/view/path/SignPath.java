/*
 * A replayable path that also carries a raw segments list, which stays null until assigned, as
 * SignView does.
 */
package com.brivirel.scanner.sign.view.path;

import java.util.LinkedList;

public final class SignPath extends ReplayablePath {

	public LinkedList segments;

}
