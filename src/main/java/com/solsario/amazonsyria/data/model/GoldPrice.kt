/*
 * Holds one karat's current buy and sell prices, with optional previous prices and trend.
 */
package com.solsario.amazonsyria.data.model

data class GoldPrice(
    val karat:      String  = "",
    val buy:        Double  = 0.0,
    val sell:       Double  = 0.0,
    val prev_buy:   Double? = null,
    val prev_sell:  Double? = null,
    val trend:      String? = null
)
