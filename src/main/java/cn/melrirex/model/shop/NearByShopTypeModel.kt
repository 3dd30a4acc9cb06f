/*
 * Maps the nearby shop type reply: a code and a list, with no message field.
 */
package cn.melrirex.model.shop

import com.google.gson.annotations.SerializedName

/**
 * 附近商铺类型
 */
data class NearByShopTypeModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: List<Data>
) {
    /**
     * All three fields are Strings, the ids included.
     */
    data class Data(
        @SerializedName("providerId")
        val providerId: String,
        @SerializedName("shopTypeId")
        val shopTypeId: String,
        @SerializedName("typeName")
        val typeName: String
    )
}
