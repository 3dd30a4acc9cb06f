/*
 * Maps a summary of evaluations into a count and an average star rating.
 */
package cn.melrirex.model.evaluate

import com.google.gson.annotations.SerializedName

data class EvaluateCountModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("message")
    val message: String
) {
    /**
     * goodsAssessAvg is a Float, so a fractional average such as 4.5 stars is kept, while
     * assessCount is a whole Int.
     */
    data class Data(
        @SerializedName("assessCount")
        val assessCount: Int,//评价数
        @SerializedName("goodsAssessAvg")
        val goodsAssessAvg: Float//平均星级
    )
}
