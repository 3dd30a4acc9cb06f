/*
 * Maps a paged list of provider marketing articles. The top level holds code and message, data
 * holds one page as list, size and total, and each X holds an article's text, up to nine image
 * slots and its counters.
 */
package cn.melrirex.model.function.community.store

import com.google.gson.annotations.SerializedName

/**
 * 服务商朋友圈营销文章列表
 */
data class MarketingCirclePageModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * size and total come from the response and are not derived from the length of list.
     */
    data class Data(
        @SerializedName("list")
        val list: List<X>,
        @SerializedName("size")
        val size: Int,
        @SerializedName("total")
        val total: Int
    ) {
        /**
         * The nine images are separate non-null String fields, contentImg1 to contentImg9, not a
         * list, so reading or adding a slot means touching each field by name. id is a Long, the
         * same type as the articleId used in the share-link request. commentNum, praiseNum and
         * shareNum are Int counters.
         */
        data class X(
            @SerializedName("commentNum")
            val commentNum: Int,
            @SerializedName("content")
            val content: String,
            @SerializedName("contentImg1")
            val contentImg1: String,
            @SerializedName("contentImg2")
            val contentImg2: String,
            @SerializedName("contentImg3")
            val contentImg3: String,
            @SerializedName("contentImg4")
            val contentImg4: String,
            @SerializedName("contentImg5")
            val contentImg5: String,
            @SerializedName("contentImg6")
            val contentImg6: String,
            @SerializedName("contentImg7")
            val contentImg7: String,
            @SerializedName("contentImg8")
            val contentImg8: String,
            @SerializedName("contentImg9")
            val contentImg9: String,
            @SerializedName("createDate")
            val createDate: String,
            //文章id
            @SerializedName("id")
            val id: Long,
            @SerializedName("praiseNum")
            val praiseNum: Int,
            @SerializedName("shareNum")
            val shareNum: Int,
            @SerializedName("title")
            val title: String
        )
    }
}
