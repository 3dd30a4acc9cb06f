package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

data class CustomerVipInfoModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * A missing numeric key becomes 0. A fractional or out-of-range number fails parsing. Dates
     * stay as raw strings and are never parsed here.
     */
    data class Data(
        @SerializedName("couponTypeList")
        val couponTypeList: List<CouponType>,
        @SerializedName("createDate")
        val createDate: String,
        @SerializedName("createDateEnd")
        val createDateEnd: String,
        @SerializedName("createDateStart")
        val createDateStart: String,
        @SerializedName("customerId")
        val customerId: String,
        @SerializedName("discountRatio")
        val discountRatio: Int,
        @SerializedName("expiryDate")
        val expiryDate: String,
        @SerializedName("expiryDateEnd")
        val expiryDateEnd: String,
        @SerializedName("expiryDateStart")
        val expiryDateStart: String,
        @SerializedName("goodsTypeList")
        val goodsTypeList: List<GoodsType>,
        @SerializedName("isPerm")
        val isPerm: String,
        @SerializedName("isRenewal")
        val isRenewal: String,
        @SerializedName("level")
        val level: Int,
        @SerializedName("mobile")
        val mobile: String,
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("realName")
        val realName: String,
        @SerializedName("remarks")
        val remarks: String,
        @SerializedName("renewDate")
        val renewDate: String,
        @SerializedName("shopId")
        val shopId: String,
        @SerializedName("sourceType")
        val sourceType: String,
        @SerializedName("state")
        val state: String,
        @SerializedName("validDay")
        val validDay: Int,
        @SerializedName("vipId")
        val vipId: String,
        @SerializedName("vipIdentity")
        val vipIdentity: String,
        @SerializedName("vipTypeId")
        val vipTypeId: Int,
        @SerializedName("vipTypeName")
        val vipTypeName: String
    )

}
