/*
 * Gson-mapped reply to a share-link request, where a status code and two message fields wrap a
 * nested payload holding the share URL and its signing values.
 */
package cn.melrirex.model.function.community.store

import com.google.gson.annotations.SerializedName

/**
 *生成云店稿件分享链接相关model
 */
data class MarketingCircleShareUrlModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * Payload keeping appId, nonceStr, timestamp and signature as strings, exactly as received,
     * beside shareUrl.
     */
    data class Data(
        @SerializedName("appId")
        val appId: String,
        @SerializedName("nonceStr")
        val nonceStr: String,
        @SerializedName("shareUrl")
        val shareUrl: String,
        @SerializedName("signature")
        val signature: String,
        @SerializedName("timestamp")
        val timestamp: String
    )
}
