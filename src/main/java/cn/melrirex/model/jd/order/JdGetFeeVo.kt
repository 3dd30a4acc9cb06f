/*
 * Holds a region given as province, city, county and town codes, a payment type, a token and SKU
 * quantities, mapped by Gson to the JSON keys named in its annotations.
 */
package cn.melrirex.model.jd.order

import com.google.gson.annotations.SerializedName

data class JdGetFeeVo(
    @SerializedName("city")
    var city: Int? = null,
    @SerializedName("county")
    var county: Int? = null,
    @SerializedName("paymentType")
    var paymentType: Int? = null,
    @SerializedName("province")
    var province: Int? = null,
    @SerializedName("sku")
    var sku: List<Sku>? = null,
    @SerializedName("token")
    var token: String? = null,
    @SerializedName("town")
    var town: Int? = null
) {
    /**
     * Each entry pairs one skuId with its num, and either may be null.
     */
    data class Sku(
        @SerializedName("num")
        var num: Int? = null,
        @SerializedName("skuId")
        var skuId: Long? = null,
    )

}
