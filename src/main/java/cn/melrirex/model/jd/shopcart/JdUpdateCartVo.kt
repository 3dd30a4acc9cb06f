/*
 * Carries a single Long id instead of a list; every field defaults to null, and Gson leaves null
 * fields out by default.
 */
package cn.melrirex.model.jd.shopcart

import com.google.gson.annotations.SerializedName

data class JdUpdateCartVo(
    @SerializedName("customerId")
    var customerId: String?=null,
    @SerializedName("goodsNum")
    var goodsNum: Int?=null,
    @SerializedName("id")
    var id: Long?=null,
    @SerializedName("isChecked")
    var isChecked: String?=null
)
