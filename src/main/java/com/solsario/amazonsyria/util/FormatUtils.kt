/*
 * Turns exchange-rate numbers into display strings with Arabic separators, computes percent change
 * and trend, and sorts rate entries by matching substrings in their names. Name checks are
 * substring tests, so short keys such as "eur" or "try" also match inside longer words.
 */
package com.solsario.amazonsyria.util

import com.solsario.amazonsyria.data.model.ExchangeRate
import java.util.Locale
import kotlin.math.abs

object FormatUtils {

    fun formatNumber(value: Double?): String {
        if (value == null) return "—"
        return try {
            // Whole values print without decimals, while others get two decimals with trailing
            // zeros and the dot trimmed: 1234.5 gives "1,234.50", then "1,234.5".
            val formatted = if (value == value.toLong().toDouble()) {
                "%,d".format(Locale.US, value.toLong())
            } else {
                "%,.2f".format(Locale.US, value).trimEnd('0').trimEnd('.')
            }
            // Only the grouping comma is swapped, so 1234.5 ends as "1٬234.5" and keeps its Latin
            // dot.
            formatted.replace(",", "٬")
        } catch (e: Exception) {
            value.toString()
        }
    }

    fun formatPct(current: Double?, previous: Double?): String {
        val pct = pctChange(current, previous) ?: return "—"
        val sign = if (pct > 0) "+" else ""
        // Here the dot becomes the Arabic decimal separator, so 110 against 100 gives "+10.00%"
        // and is shown as "+10٫00%", while negatives carry their own minus.
        return "%s%.2f%%".format(Locale.US, sign, pct).replace(".", "٫")
    }

    fun pctChange(current: Double?, previous: Double?): Double? {
        if (current == null || previous == null || previous == 0.0) return null
        // Dividing by abs(previous) ties the sign to the direction of change: -50 after -100 gives
        // +50.
        return (current - previous) / abs(previous) * 100
    }

    fun detectTrend(current: Double?, previous: Double?, explicit: String?): String {
        // An explicit trend wins only if it is up, down or stable in any letter case, and it is
        // returned lowercased.
        if (explicit != null && explicit.lowercase() in listOf("up", "down", "stable")) {
            return explicit.lowercase()
        }
        return try {
            when {
                current == null || previous == null -> "stable"
                current > previous -> "up"
                current < previous -> "down"
                else -> "stable"
            }
        } catch (e: Exception) {
            "stable"
        }
    }

    fun isDollar(name: String): Boolean {
        val n = name.lowercase()
        return n.contains("دولار") || n.contains("dollar") || n.contains("usd")
    }

    fun isEuro(name: String): Boolean {
        val n = name.lowercase()
        return n.contains("يورو") || n.contains("euro") || n.contains("eur")
    }

    fun isTurkishLira(name: String): Boolean {
        val n = name.lowercase()
        return n.contains("ترك") || n.contains("try") || n.contains("turkish")
    }

    fun isHalabDollar(name: String): Boolean = name.contains("حلب")

    fun filterRates(rates: List<ExchangeRate>): List<ExchangeRate> =
        rates.filter { !isTurkishLira(it.name) && !isHalabDollar(it.name) }

    fun splitRates(rates: List<ExchangeRate>):
        Triple<List<ExchangeRate>, List<ExchangeRate>, List<ExchangeRate>> {
        val dollars = mutableListOf<ExchangeRate>()
        val euros = mutableListOf<ExchangeRate>()
        val others = mutableListOf<ExchangeRate>()
        for (r in rates) {
            when {
                // Dollar is tested first, so a name matching both dollar and euro lands in the
                // dollar list.
                isDollar(r.name) -> dollars.add(r)
                isEuro(r.name) -> euros.add(r)
                else -> others.add(r)
            }
        }
        return Triple(dollars, euros, others)
    }

    fun isGlobalGold(karat: String): Boolean {
        val k = karat.lowercase()
        return k.contains("عالمي") || karat.contains("$")
    }
}
