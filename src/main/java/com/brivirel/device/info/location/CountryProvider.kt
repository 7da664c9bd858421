package com.brivirel.device.info.location

import android.app.Application

/**
 * Created with the user info on application start; the country itself is read from the
 * telephony service and the locale by UserInfo.getCountryCode.
 */
internal class CountryProvider(val application: Application)
