/*
 * Picks a config object from a targeting document by walking its "priority" array of strategy
 * names in order and returning the first match any strategy yields. Expression entries are ordered
 * by their own numeric priority and each expression is evaluated against the given storage.
 * Country, language and network each look up a key taken from device or network info. The work
 * runs on Dispatchers.Default, and null comes back when no strategy matches.
 */
package com.brivirel.android.houston.targeting

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.device.info.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.PriorityQueue
import com.brivirel.android.houston.targeting.expression.ExpressionParser2

internal object Targeting {

    suspend fun getTargetConfig(
        targetingConfig: JSONObject,
        storage: DiskHoustonStorage
    ): JSONObject? = withContext(Dispatchers.Default) {
        // Without a "priority" array no strategy is tried at all.
        val priorityOrder = targetingConfig.optJSONArray("priority") ?: return@withContext null

        for (i in 0 until priorityOrder.length()) {

            // Unknown names do nothing, and a missing section or a null result moves on to the
            // next name, so a repeated name is simply tried again.
            when (priorityOrder.optString(i) ?: continue) {
                "EXPRESSION" -> {
                    val exCfg = targetingConfig.optJSONArray("EXPRESSION") ?: continue
                    val cfg = findExpressionConfig(exCfg, storage)
                    if (cfg != null) return@withContext cfg
                }
                "COUNTRY" -> {
                    val countryCfg = targetingConfig.optJSONObject("COUNTRY") ?: continue
                    val cfg = findCountryConfig(countryCfg)
                    if (cfg != null) return@withContext cfg
                }
                "LANGUAGE" -> {
                    val languageCfg = targetingConfig.optJSONObject("LANGUAGE") ?: continue
                    val cfg = findLanguageConfig(languageCfg)
                    if (cfg != null) return@withContext cfg
                }
                "NETWORK" -> {
                    val networkCfg = targetingConfig.optJSONObject("NETWORK") ?: continue
                    val cfg = findNetworkConfig(networkCfg)
                    if (cfg != null) return@withContext cfg
                }
            }
        }
        return@withContext null
    }

    private fun findNetworkConfig(networkConfig: JSONObject): JSONObject? {
        return networkConfig.optJSONObject(NetworkInfo.networkType())
    }

    private fun findCountryConfig(countryConfig: JSONObject): JSONObject? {
        val userInfo = UserInfo
        // The normalized country code is tried first, with the raw code as a fallback key.
        return countryConfig.optJSONObject(userInfo.getCountryCode().normalizedCode())
            ?: countryConfig.optJSONObject(userInfo.getCountryCode())
    }

    private fun findExpressionConfig(expressionConfig: JSONArray, storage: DiskHoustonStorage): JSONObject? {
        // The capacity is kept at least 1 because PriorityQueue rejects a smaller initial
        // capacity, which an empty array would otherwise pass.
        val priorityQueue = PriorityQueue<JSONObject>(
            maxOf(1, expressionConfig.length()),
            Targeting::compareByPriority
        )

        for (i in 0 until expressionConfig.length()) {
            expressionConfig.optJSONObject(i)?.let {
                priorityQueue.add(it)
            }
        }

        // The size is read once, so polling drains every entry from highest to lowest priority;
        // for example, priorities 5 and 10 are tried as 10, then 5.
        for (i in 0 until priorityQueue.size) {
            val cfg = priorityQueue.poll() ?: continue
            val expr = cfg.optJSONObject("expression") ?: continue

            // An expression that fails to parse is skipped, and a valid one with no "config"
            // object also falls through to the next entry.
            val valid = ExpressionParser2.parse(expr, storage)?.isValid ?: continue
            if (valid) {
                return cfg.optJSONObject("config") ?: continue
            }
        }
        return null
    }

    private fun findLanguageConfig(languageConfig: JSONObject): JSONObject? {
        val language = UserInfo.getLanguage()
        return languageConfig.optJSONObject(language?.normalizedCode())
    }

    // Higher priority values come first
    private fun compareByPriority(object1: JSONObject, object2: JSONObject): Int {
        // The arguments are swapped to sort in descending order, and a missing priority counts as
        // 0.
        return object2.optInt("priority").compareTo(object1.optInt("priority"))
    }
}
