/*
 * One data snapshot: an optional update time and rate, gold, fuel, news and ticker lists, all
 * defaulting to empty.
 */
package com.solsario.amazonsyria.data.model

data class AppData(
    val last_update: String? = null,
    val exchange_rates: List<ExchangeRate> = emptyList(),
    val gold_prices: List<GoldPrice> = emptyList(),
    val fuel_prices: List<FuelPrice> = emptyList(),
    val local_news: List<NewsItem> = emptyList(),
    val ticker_news: List<String> = emptyList()
)
