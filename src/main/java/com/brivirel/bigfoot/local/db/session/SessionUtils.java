/*
 * Final class with no members, so it holds no state and no behaviour.
 */
package com.brivirel.bigfoot.local.db.session;

public final class SessionUtils {
}
