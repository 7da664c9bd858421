/*
 * Defers parsing of a stored JSON string until invoked, building a new JSONObject on every call.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import org.json.JSONObject

private class OracleSettingsJsonProvider(private val json: String) : () -> JSONObject {
    override fun invoke(): JSONObject {
        return JSONObject(this.json)
    }

}
