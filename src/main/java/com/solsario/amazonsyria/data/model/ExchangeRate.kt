/*
 * A quote's buy and sell prices, where previous values and trend are optional.
 */
package com.solsario.amazonsyria.data.model

data class ExchangeRate(
    val name: String = "",
    val buy: Double = 0.0,
    val sell: Double = 0.0,
    val prev_buy: Double? = null,
    val prev_sell: Double? = null,
    val trend: String? = null
)
