package cn.melrirex.model.function.community.store

import com.google.gson.annotations.SerializedName

/**
 *   评论保存
 * */
data class MarketingCircleEvaluateCommentModel(
        //状态码
        @SerializedName("code")
        val code: String,
        //返回的数据
        @SerializedName("data")
        val `data`: Boolean,
        //返回信息
        @SerializedName("message")
        val message: String,
        //返回信息
        @SerializedName("msg")
        val msg: String
)
