/*
 * Maps repurchase card detail records. Unlike the other list models, data has only list and no
 * size or total.
 */
package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

//复购卡明细列表
data class PensionRecordListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * No paging counts are present, so list.size is the only count available.
     */
    data class Data(
        @SerializedName("list")
        val list: List<X>
    ) {
        /**
         * Each record holds an amount as a Double, a createDate and a type, all kept as Strings
         * except the amount.
         */
        data class X(
            @SerializedName("amount")
            val amount: Double,
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("type")
            val type: String
        )
    }
}
