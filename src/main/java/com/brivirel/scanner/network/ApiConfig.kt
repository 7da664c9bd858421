package com.brivirel.scanner.network

import com.dormevan.security.appsecrets.a_2

/**
 * Base URL and signing key for each environment. The key is produced through a_2 when the object
 * is first accessed.
 */
sealed class ApiConfig(val url: String, val sharedSigningKey: String) {

    object Prod : ApiConfig(
        "https://api.docs-app.example",
        a_2.do_().do_("suKu+VlXpCaLtjw7sTyopLiXe3ghlLAA0K3eUCQlfZNi5sGspw6T9mNV83txpsd3J0tP7QwartatfMxvSddJfg==")
    )

    object Stage : ApiConfig(
        "https://api-t1.docs-app.example",
        a_2.do_().do_("CY15JRQd7gobVnGS2BXbu6cpHVaJiT7k3bKOP8yo21ajlEMsne8YuXl3Yh+i/J3AqGlQesBAKFVOEHeN/TkeCw==")
    )
}
