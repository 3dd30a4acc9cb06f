/*
 * Maps the banner reply: a code and a banner list, with no message field.
 */
package cn.melrirex.model.newApi.other

import com.google.gson.annotations.SerializedName

// 首页轮播图（广告图）
data class BannerPicModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: List<Data>
) {
    /**
     * Only bannerUrl is nullable; title and image are typed non-null.
     */
    data class Data(
        @SerializedName("bannerTitle")
        val bannerTitle: String,
        @SerializedName("bannerImg")
        val bannerImg: String,
        @SerializedName("bannerUrl")
        val bannerUrl: String? // 可为空
    )
}
