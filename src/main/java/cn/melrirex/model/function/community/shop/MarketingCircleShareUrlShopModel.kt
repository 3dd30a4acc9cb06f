/*
 * Maps the reply to generating a share link for a shop article; data carries that link as a
 * string.
 */
package cn.melrirex.model.function.community.shop

import com.google.gson.annotations.SerializedName

/**
 *生成店铺稿件分享链接相关model
 */
data class MarketingCircleShareUrlShopModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * shareUrl is the link returned in the response, taken as a plain String.
     */
    data class Data(
        //分享链接
        @SerializedName("shareUrl")
        val shareUrl: String
    )
}
