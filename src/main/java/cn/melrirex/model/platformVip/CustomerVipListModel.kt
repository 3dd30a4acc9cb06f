/*
 * Holds a Gson-parsed response envelope: a code, two message fields and untyped data.
 */
package cn.melrirex.model.platformVip

import com.google.gson.annotations.SerializedName

/**
 * With data typed as Any, Gson fills it with generic maps, lists or primitives that callers must
 * cast.
 */
data class CustomerVipListModel (
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Any,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
)
