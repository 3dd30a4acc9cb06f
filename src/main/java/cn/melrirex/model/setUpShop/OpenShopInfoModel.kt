/*
 * Holds the parsed JSON response for opening a shop, which Gson fills by matching each
 * @SerializedName key. The outer object carries the status strings and a Data payload; Data holds
 * a payment flag, an order number and a list of OpenShop offers. Gson does not run Kotlin's null
 * checks, so a non-null field may still be null when its key is missing.
 */
package cn.melrirex.model.setUpShop

import com.google.gson.annotations.SerializedName

/**
 * Both message and msg are mapped as separate keys, so either one may carry the text and callers
 * must choose which to read.
 */
data class OpenShopInfoModel(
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
     * isPay and the other flags are Strings, not Booleans, so callers compare text values.
     */
    data class Data(
        @SerializedName("isPay")
        val isPay: String,
        @SerializedName("openShopList")
        val openShopList: List<OpenShop>,
        @SerializedName("openShopOrderNo")
        val openShopOrderNo: String
    ) {
        /**
         * position is the only var, so it can be set after parsing. renewAmount is Any, so Gson
         * fills it with a Double, String or map depending on the JSON type. The amount fields are
         * Int, so a fractional JSON number there makes parsing fail.
         */
        data class OpenShop(
            @SerializedName("position")
            var position: Int,
            @SerializedName("amount")
            val amount: Int,
            @SerializedName("eightSalerRatio")
            val eightSalerRatio: Double,
            @SerializedName("fiveSalerRatio")
            val fiveSalerRatio: Double,
            @SerializedName("fourSalerRatio")
            val fourSalerRatio: Double,
            @SerializedName("gradeLcon")
            val gradeLcon: String,
            @SerializedName("gradeName")
            val gradeName: String,
            @SerializedName("img")
            val img: String,
            @SerializedName("isFree")
            val isFree: String,
            @SerializedName("isFreeTrial")
            val isFreeTrial: String,
            @SerializedName("isGradeSwitch")
            val isGradeSwitch: String,
            @SerializedName("isSelected")
            val isSelected: String,
            @SerializedName("nineSalerRatio")
            val nineSalerRatio: Double,
            @SerializedName("oneSalerRatio")
            val oneSalerRatio: Double,
            @SerializedName("providerId")
            val providerId: String,
            @SerializedName("receiptorRatio")
            val receiptorRatio: Double,
            @SerializedName("recommendshopRatio")
            val recommendshopRatio: Double,
            @SerializedName("renewAmount")
            val renewAmount: Any,
            @SerializedName("rightsLogo")
            val rightsLogo: String,
            @SerializedName("rightsText")
            val rightsText: String,
            @SerializedName("sevenSalerRatio")
            val sevenSalerRatio: Double,
            @SerializedName("shopIdentity")
            val shopIdentity: String,
            @SerializedName("shopRatio")
            val shopRatio: Double,
            @SerializedName("sixSalerRatio")
            val sixSalerRatio: Double,
            @SerializedName("tenSalerRatio")
            val tenSalerRatio: Double,
            @SerializedName("threeSalerRatio")
            val threeSalerRatio: Double,
            @SerializedName("twoSalerRatio")
            val twoSalerRatio: Double,
            @SerializedName("upgradeAmount")
            val upgradeAmount: Int
        )
    }
}
