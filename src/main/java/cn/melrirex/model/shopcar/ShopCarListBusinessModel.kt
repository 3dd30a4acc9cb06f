/*
 * Maps the cart's shop list: a code, a message and one entry per shop with its logo, id and name.
 */
package cn.melrirex.model.shopcar

import com.google.gson.annotations.SerializedName

//购物车店铺列表
data class ShopCarListBusinessModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: List<Data>,
    @SerializedName("message")
    val message: String
) {
    /**
     * shopId is a String, the same type as shopId on the cart goods rows in
     * ShopCarListCommodityModel.
     */
    data class Data(
        @SerializedName("logo")
        val logo: String,
        @SerializedName("shopId")
        val shopId: String,
        @SerializedName("shopName")
        val shopName: String
    )
}
