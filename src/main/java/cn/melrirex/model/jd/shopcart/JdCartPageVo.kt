/*
 * Gson-mapped value object pairing a customer id and goods number with an isChecked flag held as a
 * nullable String.
 */
package cn.melrirex.model.jd.shopcart

import com.google.gson.annotations.SerializedName

data class JdCartPageVo (
        @SerializedName("customerId") var customerId: String? = null,
        @SerializedName("goodsNo") var goodsNo: String? = null,
        @SerializedName("isChecked") var isChecked: String? = null
) {}
