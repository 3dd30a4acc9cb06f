/*
 * Gson maps the growth-record response into nested types: code, then a data page holding the
 * entries, the count on this page and the overall total.
 */
package cn.melrirex.model.vip

import com.google.gson.annotations.SerializedName

/**
 * 成长值流水
 */
data class GrowthRecordModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val data: Data
) {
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
        /**
         * Gson builds one X for each element of list; it can leave these non-null Kotlin fields
         * null when the JSON omits a key.
         */
        data class X(
            @SerializedName("createDate")
            val createDate: String,
            @SerializedName("growthValue")
            val growthValue: Int,
            //AwardType的name
            @SerializedName("recordType")
            val recordType: String,
            @SerializedName("remark")
            val remark: String
        )
    }
}
