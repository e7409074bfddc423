/*
 * Retrofit suspend calls: one reads app data, and two read and replace the counters bin as untyped
 * maps.
 */
package com.solsario.amazonsyria.data.remote

import com.solsario.amazonsyria.data.model.JsonBinResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface ApiService {

    // جيسونبن — بيانات التطبيق
    @GET("b/6abb208cffd5d1605339ebc3")
    suspend fun getAppData(): JsonBinResponse

    // جيسونبن — العدادات
    @GET("b/6ae40b6bffd5d160539789d1")
    suspend fun getVisitors(): Map<String, Any>

    /**
     * PUT sends the whole map, so it replaces the stored counters.
     */
    @PUT("b/6ae40b6bffd5d160539789d1")
    suspend fun updateVisitors(@Body body: Map<String, Any>): Map<String, Any>
}
