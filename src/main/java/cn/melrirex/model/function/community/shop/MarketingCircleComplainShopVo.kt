/*
 * Carries the fields of a complaint request: the type, description, title, reported user, shop and
 * reported topic id. Gson writes each nullable, mutable property under its annotated key.
 */
package cn.melrirex.model.function.community.shop

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also gives a no-argument constructor and callers can
 * fill fields one by one.
 */
data class MarketingCircleComplainShopVo (
    @SerializedName("complainType")
    var complainType: String? = null,
    /**
     * 举报描述
     */
    @SerializedName("content")
    var content: String? = null,
    /**
     * 被举报用户的id
     */
    @SerializedName("providerId")
    var providerId: String? = null,
    /**
     * shopId
     */
    @SerializedName("shopId")
    var shopId: String? = null,
    /**
     * 举报话题的id
     */
    @SerializedName("sourceId")
    var sourceId: Long? = null,
    /**
     * 举报标题
     */
    @SerializedName("title")
    var title: String? = null,
)
