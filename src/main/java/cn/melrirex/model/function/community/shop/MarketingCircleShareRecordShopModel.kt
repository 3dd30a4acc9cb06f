/*
 * Maps a shop's article share record, whose data holds the number of times the article has already
 * been shared.
 */
package cn.melrirex.model.function.community.shop

import com.google.gson.annotations.SerializedName

/**
 * 商家文章分享记录
 */
data class MarketingCircleShareRecordShopModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * shareNum is a whole-number count of shares made so far.
     */
    data class Data(
        //已分享次数
        @SerializedName("shareNum")
        val shareNum: Int
    )
}
