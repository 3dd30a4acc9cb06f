/*
 * Maps a paged coupon response with code, message and a data page of list, size and total. Its
 * fields are identical to those of CouponPageFullModel.
 */
package cn.melrirex.model.coupon

import com.google.gson.annotations.SerializedName

data class CouponPageNormalModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * size and total are taken as sent and are not computed from list.
     */
    data class Data(
        @SerializedName("list")
        val list: List<X>,
        @SerializedName("size")
        val size: Int,
        @SerializedName("total")
        val total: Int
    ) {
        /**
         * Per its comment, isAble is "1" when the coupon can be used and "0" when it cannot.
         * isAble and couponTypeName are nullable, so a missing flag must be treated separately
         * from "0".
         */
        data class X(
            @SerializedName("cashAmount")
            val cashAmount: Double,
            @SerializedName("couponId")
            val couponId: String,
            @SerializedName("couponType")
            val couponType: String,
            @SerializedName("couponTypeId")
            val couponTypeId: Int,
            @SerializedName("couponTypeName")
            val couponTypeName: String?,
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("expiryDate")
            val expiryDate: String,
            @SerializedName("isAble")
            val isAble: String?,//1可以0不可以
            @SerializedName("reachAmount")
            val reachAmount: Double,
            @SerializedName("reduceAmount")
            val reduceAmount: Double
        )
    }
}
