package cn.melrirex.model.function.community.store

import com.google.gson.annotations.SerializedName

/**
 *生成云店稿件分享链接相关vo
 */
data class MarketingCircleShareUrlVo(
    @SerializedName("articleId")//文章id
    var articleId:Long?=null,

    @SerializedName("customerId")//用户customerId
    var customerId:String?=null,

    @SerializedName("providerId")//服务商customerId
    var providerId:String?=null,

    @SerializedName("url")//分享链接
    var url:String?=null
)
