/*
 * Final class without members, reached through AppEvent.Companion.
 */
package com.brivirel.bigfoot.model.events;

public final class AppEventCompanion {
}
