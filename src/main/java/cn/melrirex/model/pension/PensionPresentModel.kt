package cn.melrirex.model.pension

import com.google.gson.annotations.SerializedName

/**
 * 赠送斗斗
 */
data class PensionPresentModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Boolean,
    @SerializedName("message")
    val message: String
)
