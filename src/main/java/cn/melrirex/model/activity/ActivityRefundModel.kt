/*
 * data is typed Any, so Gson picks the runtime type from the JSON value and callers need a type
 * check.
 */
package cn.melrirex.model.activity

import com.google.gson.annotations.SerializedName

data class ActivityRefundModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Any,//Boolean 为已退款
    @SerializedName("message")
    val message: String
)
