/*
 * Maps the list of platform goods categories. Each Data entry describes one category with its
 * name, id, main image, optional banners and optional content.
 */
package cn.melrirex.model.goods

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data implements Serializable so an entry can be placed in a Bundle for the category page. Its
 * String and Long fields are serializable too, so this works.
 */
data class GoodsPlatformTypeListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: List<Data>,
    @SerializedName("message")
    val message: String
) {
    // 放入Bundle传给分类页，需可序列化
    data class Data(
        @SerializedName("banner1")
        val banner1: String?,
        @SerializedName("banner2")
        val banner2: String?,
        @SerializedName("banner3")
        val banner3: String?,
        @SerializedName("content")
        val content: String?,
        @SerializedName("goodsTypeName")
        val goodsTypeName: String,
        @SerializedName("id")
        val id: Long,
        @SerializedName("img")
        val img: String
    ) : Serializable
}
