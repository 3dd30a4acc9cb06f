/*
 * Maps a provider article's share record, whose data holds the number of shares already made.
 */
package cn.melrirex.model.function.community.store

import com.google.gson.annotations.SerializedName

/**
 * 服务商文章分享记录
 */
data class MarketingCircleShareRecordModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * shareNum counts the shares made so far as an Int.
     */
    data class Data(
        //已分享次数
        @SerializedName("shareNum")
        val shareNum: Int
    )
}
