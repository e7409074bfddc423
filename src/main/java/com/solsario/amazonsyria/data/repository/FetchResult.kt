/*
 * Pairs an AppData value with a Boolean fromCache flag in one immutable result.
 */
package com.solsario.amazonsyria.data.repository

import com.solsario.amazonsyria.data.model.AppData

data class FetchResult(
    val data: AppData,
    val fromCache: Boolean,
)
