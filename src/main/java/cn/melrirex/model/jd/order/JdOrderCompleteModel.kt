/*
 * Response envelope whose data is typed Any, so Gson can read any JSON shape there.
 */
package cn.melrirex.model.jd.order

import com.google.gson.annotations.SerializedName

data class JdOrderCompleteModel(
    @SerializedName("state")
    val state: Int,
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val `data`: Any
)
