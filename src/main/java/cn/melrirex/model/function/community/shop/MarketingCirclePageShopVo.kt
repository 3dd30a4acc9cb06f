package cn.melrirex.model.function.community.shop

import com.google.gson.annotations.SerializedName

/**
 * 商家朋友圈营销文章列表查询条件
 */
data class MarketingCirclePageShopVo(
    /**
     * 服务商id
     */
    @SerializedName("providerId")
    var providerId: String? = null,
    /**
     * 状态
     */
    @SerializedName("state")
    var state: String? = null
)
