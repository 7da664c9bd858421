/*
 * Turns a JSON group with a condition and a rules array into a ListExpression whose predicate
 * comes from And() or Or(). Each rule is parsed by ExpressionParser, and the whole group returns
 * null if any part is missing or cannot be parsed.
 */
package com.brivirel.android.houston.targeting.expression

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import java.util.ArrayList
import java.util.Locale
import org.json.JSONObject

internal object ExpressionParser2 : ExpressionFactory {

    override fun parse(json: JSONObject, storage: DiskHoustonStorage): TargetingExpression? {
        // The condition is matched case-insensitively, so "and" works too; any other value rejects
        // the group.
        val predicate =
            when (json.optString("condition").uppercase(Locale.ROOT)) {
                "AND" -> And()
                "OR" -> Or()
                else -> null
            } ?: return null
        val rules = json.optJSONArray("rules") ?: return null
        val expressions = ArrayList<TargetingExpression>(rules.length())
        for (i in 0 until rules.length()) {
            // A single non-object or unparseable entry discards the whole group; it is not
            // skipped.
            val ruleJson = rules.optJSONObject(i) ?: return null
            val rule = ExpressionParser.parse(ruleJson, storage) ?: return null
            expressions.add(rule)
        }
        return ListExpression(expressions, predicate)
    }
}
