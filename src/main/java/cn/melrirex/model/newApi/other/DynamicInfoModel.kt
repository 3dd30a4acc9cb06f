/*
 * Maps one page of feed posts: code, message and a page object holding total, size and the post
 * rows.
 */
package cn.melrirex.model.newApi.other

import com.google.gson.annotations.SerializedName

// 动态列表
data class DynamicInfoModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Data
) {
    /**
     * total and size are plain Ints read beside the list.
     */
    data class Data(
        @SerializedName("total")
        val total: Int,
        @SerializedName("size")
        val size: Int,
        @SerializedName("list")
        val list: List<X>
    ) {
        /**
         * imageList is typed as one String, not a list, so this class does no splitting into
         * separate images.
         */
        data class X(
            @SerializedName("title")
            val title: String,
            @SerializedName("contents")
            val contents: String,
            @SerializedName("pageViews")
            val pageViews: Int, // 浏览量
            @SerializedName("imageList")
            val imageList: String,
            @SerializedName("createDate")
            val createDate: String
        )
    }
}
