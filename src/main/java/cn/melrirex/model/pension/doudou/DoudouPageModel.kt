/*
 * Maps one page of history rows: code, message, then the page counts and rows, each holding
 * content, createDate and an Int pension count.
 */
package cn.melrirex.model.pension.doudou

import com.google.gson.annotations.SerializedName

/**
 * 斗斗明细列表
 */
data class DoudouPageModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * Rows keep the JSON order; nothing here sorts them or sums pension across rows or pages, and
     * both counts are read as sent.
     */
    data class Data(
        @SerializedName("list")
        val list: List<X>,
        //当前页条数
        @SerializedName("size")
        val size: Int,
        //总数
        @SerializedName("total")
        val total: Int
    ) {
        //明细条目
        data class X(
            //说明
            @SerializedName("content")
            val content: String,
            @SerializedName("createDate")
            val createDate: String,
            //变动的豆豆个数
            @SerializedName("pension")
            val pension: Int
        )
    }
}
