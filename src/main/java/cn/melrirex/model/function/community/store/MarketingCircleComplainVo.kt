package cn.melrirex.model.function.community.store

import com.google.gson.annotations.SerializedName

/**
 *  内容举报
 * */
data class MarketingCircleComplainVo(
        @SerializedName("appId")
        var appId : Int? = null,
        //举报类型
        @SerializedName("complainType")
        var complainType : String? = null,
        //举报内容
        @SerializedName("content")
        var content : String? = null,
        @SerializedName("providerId")
        var providerId : String? = null,
        @SerializedName("sourceId")
        var sourceId : Long? = null,
        //举报标题
        @SerializedName("title")
        var title : String? = null
)
