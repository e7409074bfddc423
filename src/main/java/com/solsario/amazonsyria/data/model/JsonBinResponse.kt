/*
 * Wraps the AppData parsed from the response's record field; null when absent.
 */
package com.solsario.amazonsyria.data.model

data class JsonBinResponse(
    val record: AppData? = null
)
