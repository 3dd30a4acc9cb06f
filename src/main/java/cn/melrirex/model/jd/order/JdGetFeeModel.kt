/*
 * Gson-mapped response with a status code, two message strings and a nested freight breakdown;
 * Kotlin non-null types do not stop Gson leaving missing keys null.
 */
package cn.melrirex.model.jd.order

import com.google.gson.annotations.SerializedName

data class JdGetFeeModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * remoteSku is typed Any, so Gson returns whatever JSON shape arrives, such as a map or list,
     * and callers must check its type before use.
     */
    data class Data(
        @SerializedName("baseFreight")
        val baseFreight: Double,  // 基本运费
        @SerializedName("freight")
        val freight: Double,  //合计运费
        @SerializedName("remoteRegionFreight")
        val remoteRegionFreight: Double,  //偏远区域加收费用
        @SerializedName("remoteSku")
        val remoteSku: Any  //偏远区域商品
    )
}
