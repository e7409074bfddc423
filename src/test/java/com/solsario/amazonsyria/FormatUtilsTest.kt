package com.solsario.amazonsyria

import com.solsario.amazonsyria.data.model.ExchangeRate
import com.solsario.amazonsyria.util.FormatUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FormatUtilsTest {

    @Test
    fun numbersAndChangesAreFormattedTheArabicWay() {
        assertEquals("1٬500", FormatUtils.formatNumber(1500.0))
        assertEquals("1٬500.5", FormatUtils.formatNumber(1500.5))
        assertEquals("—", FormatUtils.formatNumber(null))
        assertEquals("+10٫00%", FormatUtils.formatPct(110.0, 100.0))
        assertEquals("+50٫00%", FormatUtils.formatPct(-25.0, -50.0))
        assertEquals("—", FormatUtils.formatPct(5.0, 0.0))
        assertEquals("—", FormatUtils.formatPct(5.0, null))
    }

    @Test
    fun aKnownTrendWordWinsOverTheNumbers() {
        assertEquals("up", FormatUtils.detectTrend(90.0, 100.0, "UP"))
        assertEquals("down", FormatUtils.detectTrend(90.0, 100.0, "flat"))
        assertEquals("stable", FormatUtils.detectTrend(90.0, null, null))
    }

    @Test
    fun ratesAndGoldAreSortedByName() {
        val (dollars, euros, others) = FormatUtils.splitRates(
            listOf(ExchangeRate("EUR/USD"), ExchangeRate("يورو"), ExchangeRate("ريال سعودي")),
        )
        assertEquals(listOf("EUR/USD"), dollars.map { it.name })
        assertEquals(listOf("يورو"), euros.map { it.name })
        assertEquals(listOf("ريال سعودي"), others.map { it.name })
        assertTrue(FormatUtils.filterRates(listOf(ExchangeRate("Turkish Lira"), ExchangeRate("دولار حلب"))).isEmpty())
        assertTrue(FormatUtils.isGlobalGold("أونصة $"))
        assertFalse(FormatUtils.isGlobalGold("عيار 18"))
    }
}
