/*
 * One news entry; image, date and full text may be null.
 */
package com.solsario.amazonsyria.data.model

data class NewsItem(
    val title:     String  = "",
    val summary:   String  = "",
    val image:     String? = null,
    val date:      String? = null,
    val full_text: String? = null
)
