/*
 * Gson-mapped batch-delete reply with the same four fields as the single-delete and add-cart
 * models: a code, Boolean data and two messages.
 */
package cn.melrirex.model.jd.shopcart

import com.google.gson.annotations.SerializedName

data class JdDelCartBatchModel (
        @SerializedName("code") val code: String,
        @SerializedName("data") val data: Boolean,
        @SerializedName("message") val message: String,
        @SerializedName("msg") val msg: String
) {}
