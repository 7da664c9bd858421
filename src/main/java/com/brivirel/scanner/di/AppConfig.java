/*
 * Holds a fixed app id string and the function object used as the events-send filter.
 */
package com.brivirel.scanner.di;

import kotlin.jvm.functions.Function1;

public final class AppConfig {

    public final String appId = "YOUR_APP_ID";

    public final Function1 sendEventsFilter = SpiderSenseSendEventsFilterKt.getShouldSendEventsWhenSetupResponseNotPresent();
}
