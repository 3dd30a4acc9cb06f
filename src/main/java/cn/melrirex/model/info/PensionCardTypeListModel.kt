/*
 * Maps the list of repurchase card types as a flat List, one Data entry per type.
 */
package cn.melrirex.model.info

import com.google.gson.annotations.SerializedName

//复购卡种类列表
data class PensionCardTypeListModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: List<Data>,
    @SerializedName("message")
    val message: String
) {
    /**
     * Per the comments, level is the card level, pensionCardPrice is the price to open the card
     * and levelPrice is the price to upgrade, with the prices as Doubles.
     */
    data class Data(
        //卡等级
        @SerializedName("level")
        val level: Int,
        //升级价格
        @SerializedName("levelPrice")
        val levelPrice: Double,
        //开卡价格
        @SerializedName("pensionCardPrice")
        val pensionCardPrice: Double,
        @SerializedName("typeId")
        val typeId: Int,
        @SerializedName("typeName")
        val typeName: String
    )
}
