/*
 * Gson fills this response from JSON, with data parsed into a nested object of counters, amounts
 * and identifiers. Each key is bound by an explicit SerializedName, so a Kotlin property can be
 * renamed without changing how it parses.
 */
package cn.melrirex.model.function.community.shop

import com.google.gson.annotations.SerializedName

data class MarketingCircleRewardInfoShopModel(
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
     * Only the SerializedName strings must match the incoming JSON keys. totalNum and totalPension
     * are typed Any, so Gson keeps whatever JSON type arrives: a number becomes a Double, text
     * becomes a String, and an object becomes a map. Callers must check the runtime type before
     * using these values.
     */
    data class Data(
        @SerializedName("amountType")
        val amountType: String,
        @SerializedName("articleId")
        val articleId: Long,
        @SerializedName("beiBiAmount")
        val beiBiAmount: Double,
        @SerializedName("dayGetNum")
        val dayGetNum: Int,
        @SerializedName("getNum")
        val getNum: Int,
        @SerializedName("haveBeiBiAmount")
        val haveBeiBiAmount: Double,
        @SerializedName("haveGetNum")
        val haveGetNum: Int,
        @SerializedName("haveTotalNum")
        val haveTotalNum: Int,
        @SerializedName("perMaxNum")
        val perMaxNum: Int,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("rewardType")
        val rewardType: String,
        @SerializedName("shareGetNum")
        val shareGetNum: Int,
        @SerializedName("shopId")
        val shopId: String,
        @SerializedName("toatlAmount")
        val toatlAmount: Double,
        @SerializedName("totalNum")
        val totalNum: Any,
        @SerializedName("totalPension")
        val totalPension: Any
    )
}
