/*
 * Maps a goods video lookup whose data is nullable, so a response with no video yields a null data
 * value.
 */
package cn.melrirex.model.goods

import com.google.gson.annotations.SerializedName

data class GoodsVideoModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data?
) {
    /**
     * Per its comment, videoType "0" means the video fields hold a video id, and any other value
     * means they hold a link.
     */
    data class Data(
        @SerializedName("detailsVideo")
        val detailsVideo: String,//详情视频
        @SerializedName("topVideo")
        val topVideo: String,//顶部视频
        @SerializedName("videoType")
        val videoType: String//0视频id 其他为链接
    )
}
