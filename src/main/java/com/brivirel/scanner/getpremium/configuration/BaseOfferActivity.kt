package com.brivirel.scanner.getpremium.configuration

/**
 * The base the SOS paywall screens extend: the default-configuration offer activity.
 */
abstract class BaseOfferActivity : DefaultConfigurationBaseOfferActivity()
