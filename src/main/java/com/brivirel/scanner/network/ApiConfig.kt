package com.brivirel.scanner.network

//GAP request signing: import com.dormevan.security.appsecrets.a_2

/**
 * Base URL for each environment. Its signing key (hidden through a_2, left undecoded) is out of the
 * build with the request signing: the `//GAP` lines.
 */
//GAP request signing: sealed class ApiConfig(val url: String, val sharedSigningKey: String) {
sealed class ApiConfig(val url: String) {

    object Prod : ApiConfig(
        "https://api.docs-app.example",
        //GAP request signing: a_2.do_().do_("suKu+VlXpCaLtjw7sTyopLiXe3ghlLAA0K3eUCQlfZNi5sGspw6T9mNV83txpsd3J0tP7QwartatfMxvSddJfg==")
    )

    object Stage : ApiConfig(
        "https://api-t1.docs-app.example",
        //GAP request signing: a_2.do_().do_("CY15JRQd7gobVnGS2BXbu6cpHVaJiT7k3bKOP8yo21ajlEMsne8YuXl3Yh+i/J3AqGlQesBAKFVOEHeN/TkeCw==")
    )
}
