/*
 * Detail response for one activity, giving its deposit and image.
 */
package cn.melrirex.model.activity

import com.google.gson.annotations.SerializedName

data class ActivityDetailsModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * bail of 1000 means 10.00 yuan, so divide by 100 before display.
     */
    data class Data(
        @SerializedName("bail")
        val bail: Int,//保证金(分)
        @SerializedName("img")
        val img: String
    )
}
