/*
 * A price with a default unit label, where type, previous price and trend are optional.
 */
package com.solsario.amazonsyria.data.model

data class FuelPrice(
    val name: String = "",
    val price: Double = 0.0,
    val unit: String = "ل.س",
    val type: String? = null,
    val prev_price: Double? = null,
    val trend: String? = null
)
