/*
 * Holds optional provider, shop and customer ids that Gson maps to same-named JSON keys.
 */
package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

data class WinHavePrizeVo(
    @SerializedName("providerId")
    var providerId: String? = null,
    @SerializedName("shopId")
    var shopId: String? = null,
    @SerializedName("customerId")
    var customerId: String? = null
)
