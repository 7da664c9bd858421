package com.brivirel.am4.configuration

/** The AM4 module's settings as the platforms config gives them (filled by the module initializer). */
class Am4Configuration : AmConfigurationBase() {
    var apiKey: String? = null
    var serverUrl: String? = null
    var configUrl: String? = null
    var secretKey: String? = null
    var debug: Boolean = false
}
