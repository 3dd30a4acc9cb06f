/*
 * Bundles the nullable, mutable fields of a comment request: admin, article, customer and shop
 * ids, content, title, state, and a start and end date kept as plain strings. Gson writes each one
 * under its annotated key.
 */
package cn.melrirex.model.function.community.shop

import com.google.gson.annotations.SerializedName

/**
 * All parameters default to null, so an empty instance can be made and its fields set later.
 */
data class MarketingCircleEvaluateCommentShopVo(
    /**
     * 管理员
     */
    @SerializedName("adminId")
    var adminId: String? = null,
    /**
     * 动态
     */
    @SerializedName("articleId")
    var articleId: Long? = null,
    /**
     * 评论信息
     */
    @SerializedName("content")
    var content: String? = null,
    /**
     * 客户信息
     */
    @SerializedName("customerId")
    var customerId: String? = null,
    /**
     * 查询评论结束时间
     */
    @SerializedName("dateEnd")
    var dateEnd: String? = null,
    /**
     * 查询评论开始时间
     */
    @SerializedName("dateStart")
    var dateStart: String? = null,
    /**
     * 门店
     */
    @SerializedName("shopId")
    var shopId: String? = null,
    /**
     * 状态类型
     */
    @SerializedName("state")
    var state: String? = null,
    /**
     * 标题
     */
    @SerializedName("title")
    var title: String? = null,

)
