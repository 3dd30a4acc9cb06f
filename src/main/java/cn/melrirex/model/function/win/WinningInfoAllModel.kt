/*
 * Maps the carousel of winning information. data is a plain List of entries rather than a paged
 * object, so there is no size or total.
 */
package cn.melrirex.model.function.win

import com.google.gson.annotations.SerializedName

/**
 * 中奖信息轮播
 */
data class WinningInfoAllModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: List<Data>,
    @SerializedName("message")
    val message: String
) {
    /**
     * Each entry pairs one winning phone number with the name of the prize won.
     */
    data class Data(
        //中奖手机号
        @SerializedName("mobile")
        val mobile: String,
        //奖品名称
        @SerializedName("sfagName")
        val sfagName: String
    )
}
