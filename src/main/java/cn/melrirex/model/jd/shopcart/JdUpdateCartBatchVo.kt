/*
 * Holds a customer id, goods count, list of Long ids and checked flag, all nullable and settable,
 * for Gson.
 */
package cn.melrirex.model.jd.shopcart

import com.google.gson.annotations.SerializedName

data class JdUpdateCartBatchVo(
    @SerializedName("customerId")
    var customerId: String?=null,
    @SerializedName("goodsNum")
    var goodsNum: Int?=null,
    @SerializedName("idList")
    var idList: List<Long>?=null,
    @SerializedName("isChecked")
    var isChecked: String?=null
)
