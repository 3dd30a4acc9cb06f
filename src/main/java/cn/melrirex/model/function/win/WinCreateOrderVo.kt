/*
 * Builds the parameters for creating an order. Every field is a nullable var that defaults to
 * null, so a caller can construct an empty instance and fill in the fields one at a time.
 * Parcelize generates Parcelable code, so the whole object, including its OrderGoods list, can be
 * passed in an Intent or Bundle, and the SerializedName keys name the JSON fields. Per the
 * comments, amount is the goods total, shippingFee is kept separately, and shippingMode is "0" for
 * home delivery and "1" for self pickup.
 */
package cn.melrirex.model.function.win

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 创建订单参数
 */
@Parcelize
data class WinCreateOrderVo(
    @SerializedName("addressContact")
    var addressContact: String? = null,     //收货人信息
    @SerializedName("addressInfo")
    var addressInfo: String? = null,
    @SerializedName("addressPhone")
    var addressPhone: String? = null,
    @SerializedName("amount")
    var amount: Double? = null,             //商品总金额
    @SerializedName("area")
    var area: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("customerId")
    var customerId: String? = null,
    @SerializedName("orderGoodsList")
    var orderGoodsList: List<OrderGoods>? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("providerId")
    var providerId: String? = null,
    @SerializedName("province")
    var province: String? = null,
    @SerializedName("realName")
    var realName: String? = null,
    @SerializedName("shippingFee")
    var shippingFee: Double? = null,        //运费
    @SerializedName("shippingMode")
    var shippingMode: String? = null        //配送方式 0 => 送货上门 1 => 自提
) : Parcelable {
    /**
     * OrderGoods is also marked Parcelize and Parcelable because the outer class is parcelled
     * together with its orderGoodsList, and every element type must be parcelable for that. Per
     * the comments, goodsDiscount is the goods price, goodsNum is the quantity bought and
     * goodsSpecName is the chosen specification.
     */
    @Parcelize
    data class OrderGoods(
        @SerializedName("goodsDiscount")
        var goodsDiscount: Double? = null,  //商品价格
        @SerializedName("goodsImage")
        var goodsImage: String? = null,
        @SerializedName("goodsName")
        var goodsName: String? = null,
        @SerializedName("goodsNum")
        var goodsNum: Int? = null,          //购买数量
        @SerializedName("goodsSpecName")
        var goodsSpecName: String? = null   //规格
    ) : Parcelable
}
