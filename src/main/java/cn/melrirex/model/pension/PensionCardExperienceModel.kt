package cn.melrirex.model.pension

import com.google.gson.annotations.SerializedName

/**
 * 复购卡体验卡领取
 */
data class PensionCardExperienceModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Boolean,
    @SerializedName("message")
    val message: String
)
