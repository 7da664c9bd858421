package com.brivirel.android.logger

/** Made once by BrivirelSdk when it is first used; the SDK's loggers are attached there. */
class AnalyticsInitializer
