package cn.melrirex.model.function.community.shop

import com.google.gson.annotations.SerializedName

/**
 *生成店铺稿件分享链接相关vo
 */
data class MarketingCircleShareUrlShopVo(
    @SerializedName("articleId")//文章id
    var articleId: Long? = null,

    @SerializedName("shopId")//店铺id
    var shopId: String? = null
)
