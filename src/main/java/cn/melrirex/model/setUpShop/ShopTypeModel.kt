/*
 * Maps the shop type list reply: a code, a message and a list of id-and-name pairs.
 */
package cn.melrirex.model.setUpShop

import com.google.gson.annotations.SerializedName

/**
 * 商铺类型列表
 */
data class ShopTypeModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: List<Data>,
    @SerializedName("message")
    val message: String
) {
    /**
     * shopTypeId is a Long here, but a String in NearByShopTypeModel.
     */
    data class Data(
        @SerializedName("shopTypeId")
        val shopTypeId: Long,
        @SerializedName("typeName")
        val typeName: String
    )
}
